// Stand-in for the DuerOS SDK's contacts-version store (the maker's SDK, not served; the name is the one the
// contact upload calls): the last uploaded phone and WeChat contacts versions, in the app's preferences.
package com.baidu.duer.dcs.framework.upload.contact;

import android.content.Context;

public class DialogShowHideListener {
    private static final String FILE = "dcs_contacts";

    public static String getPhoneContactsVersion(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("phone", "");
    }

    public static void savePhoneContactsVersion(Context context, String version) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("phone", version).apply();
    }

    public static String getWechatContactsVersion(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("wechat", "");
    }

    public static void saveWechatContactsVersion(Context context, String version) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("wechat", version).apply();
    }
}
