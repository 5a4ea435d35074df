package com.baidu.galdera.constants;

import android.preference.PreferenceManager;

import com.baidu.galdera.core.GaldeRaContext;

/** The phone screen's display setting: it opens on the contacts tab when set, else on the call log. */
public class PhoneDisplaySettings {
    static final String KEY_SHOW_CONTACT_FIRST = "phone_show_contact_first";

    public static boolean isShowContactFirst() {
        return PreferenceManager.getDefaultSharedPreferences(GaldeRaContext.getInstance())
                .getBoolean(KEY_SHOW_CONTACT_FIRST, false);
    }
}
