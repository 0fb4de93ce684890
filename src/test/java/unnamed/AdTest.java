/*
 * Robolectric tests of the ad position manager, its config cache and the screen ad. serve starts a
 * local HTTP server on a free port that answers every path with one body and counts the requests,
 * then points ApiClient at it through a system property. await polls while draining the main
 * looper. clear runs after each test, stops the server and resets every shared singleton, cache
 * and set, because these managers keep their state from one test to the next.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean.HighEcpmPositionConfigItem;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * The shared singleton; anything left in it would leak into the next test, which is why clear
     * empties it.
     */
    final AdPositionManager pm = AdPositionManager.getInstance();
    HttpServer server;
    /**
     * volatile because the server thread increments it and the test thread reads it.
     */
    volatile int hits;

    static HighEcpmPositionConfigBean bean(String json) {
        // fastjson accepts the tests' relaxed JSON, with unquoted keys and single-quoted strings.
        return JSON.parseObject(json, HighEcpmPositionConfigBean.class);
    }

    void serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            hits++;
            // The header uses body.length(), which matches the byte count here because the tests'
            // bodies are ASCII.
            x.sendResponseHeaders(200, body.length());
            x.getResponseBody().write(body.getBytes());
            x.close();
        });
        server.start();
        // Sets ApiClient.BASE_PROPERTY to the server's address; clear removes it again.
        System.setProperty(ApiClient.BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws Exception {
        // Runs up to 300 rounds of 10 ms, about 3 seconds, then returns without failing.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Records whichever callback arrives; fetch waits until one of the two fields is set.
     */
    static class Got implements ResultCallback<List<HighEcpmPositionConfigItem>> {
        List<HighEcpmPositionConfigItem> items;
        String error;
        public void onSuccess(List<HighEcpmPositionConfigItem> r) { items = r; }
        public void onFailure(String m) { error = m; }
    }

    Got fetch() throws Exception {
        Got g = new Got();
        pm.fetchItems(g);
        await(() -> g.items != null || g.error != null);
        return g;
    }

    @After
    public void clear() {
        // Each line below undoes one piece of shared state that a test may have changed.
        if (server != null) server.stop(0);
        System.clearProperty(ApiClient.BASE_PROPERTY);
        ConfigCache.put(null);
        ConfigCache.setPositionRules(null);
        FilterManager.setFilter(new BlacklistFilter());
        pm.lastConfigTime = 0;
        pm.configItems.clear();
        pm.pendingPositions.clear();
        pm.requestingPositions.clear();
        pm.retryCounts.clear();
        pm.listeners.clear();
        AdRequestListeners.getInstance().listeners.clear();
        AdStateManager.getInstance().reset();
    }

    @Test
    public void screenAdShowsOnceReportsRequestAndReleaseDestroys() {
        List<String> pids = new ArrayList<>();
        // Collects the pid of every reported ad request.
        AdRequestListeners.getInstance().listeners.add((m, pid, t) -> pids.add(pid));
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenAdManager shown = new ScreenAdManager(a), unshown = new ScreenAdManager(a);
        // Marking one manager as already shown lets its ad load without being shown.
        unshown.screenAdShown = true;
        shown.loadScreenAd(7);
        unshown.loadScreenAd(8);
        idle();
        // Both loads are reported, 7 then 8, whether the ad is shown or not.
        assertEquals(List.of("7", "8"), pids);
        // Showing the screen ad stores its time under last_home_show_screen_ad_time.
        assertTrue(PrefsUtil.getLong("last_home_show_screen_ad_time", 0L) > 0);
        // A loader with no source still reports its pid, 9.
        AdLoader sourceless = new AdLoader(a, "m", "9");
        sourceless.source = null;
        new AdLoadReporter(sourceless).notifyResult(true, null);
        assertEquals(List.of("7", "8", "9"), pids);
        XYAdHandler h = shown.adHandler;
        AdLoader l1 = h.getAdLoader(), l2 = unshown.adHandler.getAdLoader();
        assertTrue(l1.isShowing());
        assertTrue(l2.loaded);
        // release destroys the handler and drops it, keeps an ad that is showing, and destroys one
        // that is only loaded.
        shown.release();
        unshown.release();
        assertTrue(h.destroyed.get());
        assertNull(shown.adHandler);
        assertTrue(l1.isShowing()); // a showing ad is kept
        assertFalse(l2.loaded); // a loaded one is destroyed
    }

    @Test
    public void loadForPositionLoadsOnlyMatchingType() {
        // Type 1 comes from poolConfigs and type 3 from errorPoolConfigs; loadForPosition must
        // pick only 3.
        ConfigCache.put(bean("{poolConfigs:[{adPositionType:1,adPoolId:'a'}],errorPoolConfigs:[{adPositionType:3,adPoolId:'c'}]}"));
        // A current config time makes the cache count as fresh, so nothing is fetched.
        pm.lastConfigTime = System.currentTimeMillis();
        AdStateManager.getInstance().loading.set(true);
        List<AdResult> got = new ArrayList<>();
        pm.listeners.add(got::add);
        pm.loadForPosition("3");
        // 3 stays pending until the posted load runs; idle runs it, and that clears it.
        assertEquals(Set.of("3"), pm.pendingPositions);
        idle();
        // The listener receives type 3 with pool id c.
        assertEquals(3, got.get(0).positionType);
        assertEquals("c", got.get(0).event.positionId);
        assertTrue(pm.pendingPositions.isEmpty());
    }

    @Test
    public void initSkipsBlockedTypesAndResetsWhenNoneLeft() throws Exception {
        // The served config blocks type 1, so init requests only position 2.
        serve("{poolConfigs:[{adPositionType:1,adPoolId:'a'},{adPositionType:2,adPoolId:'b'}],blockedTypes:['1']}");
        AdManager.get().init(null, null);
        await(() -> pm.requestingPositions.contains("2"));
        assertEquals(Set.of("2"), pm.requestingPositions);
        // With loading on and only a blocked item left, loadItems finds nothing to load, turns
        // loading off and leaves nothing pending.
        AdStateManager.getInstance().loading.set(true);
        pm.configItems.add(bean("{poolConfigs:[{adPositionType:1}]}").poolConfigs.get(0));
        pm.loadItems(2);
        assertFalse(AdStateManager.getInstance().loading.get());
        assertTrue(pm.pendingPositions.isEmpty());
    }

    @Test
    public void freshCacheUsedExpiredFetchedFailedFallsBackOrFails() throws Exception {
        serve("{poolConfigs:[{adPositionType:4}]}");
        ConfigCache.put(bean("{errorPoolConfigs:[{adPositionType:3}]}"));
        pm.lastConfigTime = System.currentTimeMillis();
        // A fresh cache holding type 3 answers without any request to the server.
        assertEquals(3, fetch().items.get(0).getAdPositionType());
        assertEquals(0, hits);
        pm.lastConfigTime = 0;
        // With the time reset to 0 the cache counts as expired, so type 4 is fetched with one hit.
        assertEquals(4, fetch().items.get(0).getAdPositionType());
        assertEquals(1, hits);
        // Port 1 makes the server unreachable, and the fetch falls back to the cached type 4.
        System.setProperty(ApiClient.BASE_PROPERTY, "http://127.0.0.1:1/");
        pm.lastConfigTime = 0;
        assertEquals(4, fetch().items.get(0).getAdPositionType());
        ConfigCache.put(null);
        // With no cache and no server, the callback receives an error.
        assertNotNull(fetch().error);
    }

    @Test
    public void shouldShowFollowsRuleBlacklistOfFetchedConfig() throws Exception {
        // The rule blacklists a for type 5: after the fetch, a is hidden for type 5, while b, and
        // a under type 6, are shown.
        serve("{rules:[{positionType:5,blacklist:['a']}]}");
        fetch();
        PositionConfigBean c = new PositionConfigBean();
        c.adPositionType = 5;
        assertFalse(pm.shouldShow("a", c));
        assertTrue(pm.shouldShow("b", c));
        c.adPositionType = 6;
        assertTrue(pm.shouldShow("a", c));
    }

    @Test
    public void failedLoadSchedulesRetryThatLoadsAgain() {
        // An empty pool id with one empty ad config makes the load fail, which schedules a retry.
        HighEcpmPositionConfigBean b = bean("{poolConfigs:[{adPositionType:5,adPoolId:'',adConfig:[{}]}]}");
        ConfigCache.put(b);
        pm.configItems.addAll(b.poolConfigs);
        pm.loadItems(1);
        idle();
        // While the retry waits, 5 stays in requestingPositions.
        assertEquals(Set.of("5"), pm.requestingPositions);
        // Advancing 31 seconds runs the retry: the count becomes 1, and the reload marks 5 as
        // requesting again.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(1, (int) pm.retryCounts.get("5"));
        assertEquals(Set.of("5"), pm.requestingPositions);
    }
}
