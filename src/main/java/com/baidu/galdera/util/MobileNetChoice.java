package com.baidu.galdera.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.view.dialog.DialogActionListener;
import com.baidu.galdera.view.dialog.MobileNetDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The user's answer to "use mobile data?": allowed always (kept), for today (kept with the day), or this time
 * (until the app process ends).
 */
public class MobileNetChoice {
    private static final String PREFS = "mobile_net_choice";
    private static final String KEY_ALWAYS = "always_allow";
    private static final String KEY_DAY = "allowed_day";

    private static boolean sTempAllowed;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static void setAlwaysAllow(Context context) {
        prefs(context).edit().putBoolean(KEY_ALWAYS, true).apply();
    }

    public static void setTodayAllow(Context context) {
        prefs(context).edit().putString(KEY_DAY, today()).apply();
    }

    public static void setTempAllow(Context context) {
        sTempAllowed = true;
    }

    public static boolean isMobileNetAllowed(Context context) {
        SharedPreferences prefs = prefs(context);
        return sTempAllowed || prefs.getBoolean(KEY_ALWAYS, false) || today().equals(prefs.getString(KEY_DAY, null));
    }

    /** Asks the user whether to use mobile data; the dialog stores the answer and tells the listener. */
    public static void showMobileNetDialog(Context context, DialogActionListener listener) {
        MobileNetDialog dialog = new MobileNetDialog(context);
        dialog.setOnMobileNetListener(listener);
        DialogManager.getInstance().showDialog(dialog);
    }
}
