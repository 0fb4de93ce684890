/*
 * Saves a theme change under app_theme in PrefsStore; SharedPreferences applies the write to disk
 * in the background.
 */
package unnamed;

/** The app's theme mode, kept in PrefsStore; EventBus delivers its changes. */
public final class AppTheme {
    public static final String KEY_THEME = "app_theme";

    private AppTheme() {
    }

    public static void onThemeChanged(int theme) {
        PrefsStore.putInt(KEY_THEME, theme);
    }
}
