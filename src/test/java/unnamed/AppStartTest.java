/*
 * Robolectric tests of app start-up and of AppInitializer's network calls. serve() starts an
 * HttpServer on a free loopback port and points ApiClient at it through a system property. The
 * server records every request body in received and answers each request with 200 and "{}". stop()
 * runs after every test to shut the server and clear that property. await() polls a condition
 * while draining the main looper, because results arrive on server threads and through main-thread
 * callbacks. The start-up checks read state that the application left behind when the runner
 * created it, before the test body ran.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Base64;

import com.blizzard.tool.network.response.IResponse;
import com.elravo.tool.launch.VivoPushUpdateCallback;
import com.gmiles.base.CommonApp;
import com.gmiles.cleaner.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Filled from the server's handler thread and read by the test thread, hence a copy-on-write
     * list.
     */
    final List<String> received = new CopyOnWriteArrayList<>();
    HttpServer server;

    void serve() throws IOException {
        // Port 0 makes the system pick a free port; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A request with no body is stored as an empty string, which the reportEvent test
            // filters out.
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty(ApiClient.BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        // server stays null in tests that never call serve().
        if (server != null) server.stop(0);
        System.clearProperty(ApiClient.BASE_PROPERTY);
    }

    /**
     * Up to 100 rounds of 50 ms, about 5 s in all; on timeout it returns quietly, so the assertion
     * after it reports the failure. Idling each round runs callbacks posted to the main thread.
     */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startRunsEachInitJob() throws Exception {
        assertSame(HttpDefaults.DEFAULT, AppConfig.current.headers);
        assertTrue(EventTracker.started);
        assertSame(HomeActivity.class, PushModule.getInstance().getParams().getLaunchActivityClass());
        assertTrue(ServiceRegistry.get().launchModule() instanceof LaunchModuleService);
        // The push client id is stored asynchronously, so the test polls for it before asserting.
        await(() -> PrefsStore.getString(VivoPushUpdateCallback.KEY_PUSH_CLIENT_ID, null) != null);
        assertTrue(PrefsStore.getString(VivoPushUpdateCallback.KEY_PUSH_CLIENT_ID, null) != null);
        // The posted value is read by a main-thread observer, which runs only once the looper is
        // idled.
        EventBus.channel.bus.post(EventBus.eventKey, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PrefsStore.getInt(AppTheme.KEY_THEME, 0));
        // With the service removed, advancing the main looper by three seconds must bring a
        // DefaultToolWebService back under the same key.
        ServiceRegistry.get().services.remove("");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(ServiceRegistry.get().getService("") instanceof DefaultToolWebService);
    }

    @Test
    public void refreshPolicyTwiceWithin12HoursSendsOneRequest() throws Exception {
        serve();
        new AppInitializer().refreshPolicy();
        new AppInitializer().refreshPolicy();
        // Waits for the first request, then sleeps so that a second request would have time to
        // arrive before the count is checked.
        await(() -> received.size() > 0);
        Thread.sleep(300);
        assertEquals(1, received.size());
    }

    @Test
    public void reportEventSendsPayloadAndFailureReachesCallback() throws Exception {
        serve();
        new AppInitializer().reportEvent(CommonApp.get(), true, "passed", false, null);
        // If an empty body came first, the test waits for one more so that a non-empty body is
        // there to parse.
        await(() -> received.contains("") ? received.size() > 1 : received.size() > 0);
        // The outer JSON holds a Base64 token under the key ""; findFirst().get() throws if every
        // body was empty.
        String token = new org.json.JSONObject(received.stream().filter(b -> !b.isEmpty()).findFirst().get()).getString("");
        // the payload's keys are hidden (all ""), so the last value put, jump=false as 1, is what stands
        assertEquals(1, new org.json.JSONObject(new String(Base64.decode(token, Base64.DEFAULT))).getInt(""));

        // With the server stopped the connection fails, so requestConfig must end in onFailure.
        server.stop(0);
        // A one-slot array lets the anonymous callback hand back its message.
        String[] failure = new String[1];
        new AppInitializer().requestConfig(new IResponse() {
            public void onSuccess(String body) { }
            public void onFailure(String message) { failure[0] = message; }
        });
        await(() -> failure[0] != null);
        assertTrue(failure[0] != null);
    }

    @Test
    public void startClearsADayOldCounter() {
        AppConfigKt.setResultPageShowTimes(5);
        // Sets the stamp that runDailyReset measures from to 172,800,000 ms (two days) ago, so the
        // reset is due.
        PrefsStore.putLong("kfoatid_dkcvdffalsldf", System.currentTimeMillis() - 2 * 86400000L);
        // Running onCreate again repeats the start-up jobs on the same application object.
        CommonApp.get().onCreate();
        // A default of -1 tells a counter reset to 0 apart from a missing key.
        assertEquals(0, PrefsStore.getInt(AppConfigKt.KEY_RESULT_PAGE_SHOW_TIMES, -1));
    }
}
