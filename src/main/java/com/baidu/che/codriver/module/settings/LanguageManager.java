package com.baidu.che.codriver.module.settings;

import android.content.Context;

import java.util.Locale;

/**
 * The language the assistant speaks and understands: taken once, at voice start-up, from the phone's locale.
 */
public class LanguageManager {
    private static final LanguageManager INSTANCE = new LanguageManager();
    private volatile Locale mLocale = Locale.CHINA;

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        if (locale != null) {
            mLocale = locale;
        }
    }

    public Locale getLocale() {
        return mLocale;
    }
}
