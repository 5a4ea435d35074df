package cn.com.chinatelecom.gateway.lib.report;

import android.content.Context;

import cn.com.chinatelecom.gateway.lib.util.PrefsUtils;

/** Stand-in for the carrier sign-in SDK's report cache: one stored text. */
public class LogCache {
    private static final String KEY = "key_c_l_c";

    public static void save(Context context, String text) {
        PrefsUtils.putString(context, KEY, text);
    }

    public static String load(Context context) {
        return PrefsUtils.getString(context, KEY, "");
    }
}
