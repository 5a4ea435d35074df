package com.baidu.galdera.constants;

import android.preference.PreferenceManager;

import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.GaldeRaContext;

/**
 * The phone screen's display setting (it opens on the contacts tab when set, else on the call log), and the display
 * events voice commands tell the screens.
 */
public class PhoneDisplaySettings {
    static final String KEY_SHOW_CONTACT_FIRST = "phone_show_contact_first";

    private static final PhoneDisplaySettings INSTANCE = new PhoneDisplaySettings();

    public static PhoneDisplaySettings getInstance() {
        return INSTANCE;
    }

    /** The display mode a voice command asks for: nothing in the app reads it, so it is not kept. */
    public static void setDisplayMode(int mode) {
    }

    /** Tells the screens of a display event by its message number (e.g. 4003: the navigation tab is shown). */
    public void notifyEvent(int what) {
        TouchMessageDispatcher.dispatchEmpty(what);
    }

    public static boolean isShowContactFirst() {
        return PreferenceManager.getDefaultSharedPreferences(GaldeRaContext.getInstance())
                .getBoolean(KEY_SHOW_CONTACT_FIRST, false);
    }
}
