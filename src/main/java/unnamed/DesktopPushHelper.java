/*
 * One shared instance records in PrefsStore that the other-settings step was checked. This class
 * only ever sets the flag to true.
 */
package unnamed;

/** The desktop push's state: whether the user checked the other settings. */
public final class DesktopPushHelper {
    public static final DesktopPushHelper instance = new DesktopPushHelper();
    public static final String KEY_OTHER_SETTING_CHECKED = "desktop_push_other_setting_checked";

    public void onOtherSettingChecked() {
        PrefsStore.putBoolean(KEY_OTHER_SETTING_CHECKED, true);
    }
}
