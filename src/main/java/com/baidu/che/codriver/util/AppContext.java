package com.baidu.che.codriver.util;

import android.content.Context;

/**
 * The co-driver's view of the app it runs in: the app's context (the co-driver runs in the app's
 * process, so it is the app's AppContext) and the pinyin of a text.
 */
public class AppContext {

    public static Context getContext() {
        return com.baidu.galdera.core.AppContext.getInstance();
    }

    public static Context getInstance() {
        return getContext();
    }

    /** Upper-case pinyin of the Chinese characters of a text; other characters stay as they are. */
    public static String toPinyin(String text) {
        return CoDriverUtil.getPinYin(text);
    }
}
