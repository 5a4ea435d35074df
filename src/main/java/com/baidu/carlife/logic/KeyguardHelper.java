package com.baidu.carlife.logic;

import android.app.Activity;

/** The app's screen stays usable while the phone is locked (it drives the car screen). */
public class KeyguardHelper {
    private static final KeyguardHelper INSTANCE = new KeyguardHelper();

    public static KeyguardHelper getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        activity.setShowWhenLocked(true);
    }
}
