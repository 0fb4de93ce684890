/*
 * One app-wide switch kept in PrefsStore under a fixed key. isEnabled reads it on every call, so a
 * change is seen at once.
 */
package com.gmiles.cleaner.utils;

import unnamed.PrefsStore;

/** The stored switch (set from the backend's config answer) that hides the result page's float view on scroll. */
public class CommonSettingConfig {
    private static final String KEY = "RESULT_FLOAT_HIDE_ON_SCROLL";
    private static final CommonSettingConfig INSTANCE = new CommonSettingConfig();

    public static CommonSettingConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        // False until something stores a value.
        return PrefsStore.getBoolean(KEY, false);
    }

    public void setEnabled(boolean enabled) {
        PrefsStore.putBoolean(KEY, enabled);
    }
}
