package com.baidu.carlife.util;

import android.content.Context;
import android.content.Intent;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.core.GaldeRaSettings;

/** Whether the app's screen is in front, and bringing it there (e.g. when another app took the phone's screen). */
public class ForegroundUtil {

    public static boolean isAppForeground() {
        return GaldeRaSettings.getInstance().isForeground();
    }

    /** Brings the running screen stack to the front (a new one if none runs). */
    public static void bringToForeground() {
        Context context = AppContext.getInstance();
        Intent intent = new Intent(context, GalderaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
