/*
 * Robolectric tests of the preference layer and of small start-up helpers. Every SpTable and
 * AppConfigKt's store read and write one shared store. The daily reset clears the result-page
 * counter only once its stored stamp is a day old. The restoration photo number is drawn once and
 * kept. ToolWebInitTask prefers a registered tool-web service over the default.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blizzard.tool.router.service.IToolWebFunctionService;
import com.elravo.pushactivity.CheckOtherSettingAction;
import com.gmiles.base.CommonApp;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    @Test
    public void everySpTableSeesOneStore() {
        // The table name does not partition the data: a value put through "one" is read back
        // through "other" and through getPrefStore().
        new SpTable("one").putInt("k", 3);
        assertEquals(3, new SpTable("other").getInt("k", 0));
        assertEquals(3, AppConfigKt.getPrefStore().getInt("k", 0));
        AppConfigKt.setWidgetDailyLimit(true);
        assertTrue(AppConfigKt.getPrefStore().getBoolean(AppConfigKt.KEY_WIDGET_DAILY_LIMIT, false));
    }

    @Test
    public void dailyResetRunsOncePerDay() {
        // The first call brings the stamp up to date, so the second call does nothing and the 4
        // survives.
        AppConfigKt.runDailyReset();
        AppConfigKt.setResultPageShowTimes(4);
        AppConfigKt.runDailyReset();
        assertEquals(4, PrefsStore.getInt(AppConfigKt.KEY_RESULT_PAGE_SHOW_TIMES, 0));
        // A stamp 86,400,000 ms (24 h) old is already enough for the next call to reset the
        // counter to 0.
        PrefsStore.putLong("kfoatid_dkcvdffalsldf", System.currentTimeMillis() - 86400000L);
        AppConfigKt.runDailyReset();
        assertEquals(0, PrefsStore.getInt(AppConfigKt.KEY_RESULT_PAGE_SHOW_TIMES, -1));
    }

    @Test
    public void imageRestorationPhotoIsDrawnOnceAndKept() {
        int photo = AppConfigKt.getImageRestorationPhoto();
        // Drawn from 20 to 500 inclusive; the second call returns the same value, so the number is
        // stored rather than drawn again.
        assertTrue(photo >= 20 && photo <= 500);
        assertEquals(photo, AppConfigKt.getImageRestorationPhoto());
    }

    @Test
    public void toolWebInitUsesTheRegisteredServiceElseTheDefault() {
        // Start-up may already have registered a service under "", so it is removed to reach the
        // fallback branch.
        ServiceRegistry.get().services.remove("");
        new ToolWebInitTask(CommonApp.get()).run();
        Object registered = ServiceRegistry.get().getService("");
        assertTrue(registered instanceof DefaultToolWebService);
        Application[] got = new Application[1];
        // A lambda service that records the Application it is initialised with; the next run must
        // call it instead of the default.
        ServiceRegistry.get().register("", (IToolWebFunctionService) app -> got[0] = app);
        new ToolWebInitTask(CommonApp.get()).run();
        assertSame(CommonApp.get(), got[0]);
    }

    @Test
    public void checkOtherSettingReachesDesktopPush() {
        new CheckOtherSettingAction().invoke();
        assertTrue(PrefsStore.getBoolean(DesktopPushHelper.KEY_OTHER_SETTING_CHECKED, false));
    }

    @Test
    public void valueFunctionAdapterRunsTheCarriedComputation() {
        // The adapter returns whatever the carried Function0 computes.
        assertEquals("done", new ValueFunctionAdapter().invoke(new LockBasedStorageManager.KeyWithComputation(() -> "done")));
    }
}
