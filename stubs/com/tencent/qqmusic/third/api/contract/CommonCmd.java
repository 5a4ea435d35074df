package com.tencent.qqmusic.third.api.contract;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the music app's command helpers: each opens the music app on the phone through its
 * link scheme. Returns false when no app takes the link (here: always, unless one is installed).
 */
public final class CommonCmd {

    private CommonCmd() {
    }

    public static boolean openQQMusic(Context context, String callbackUri) {
        return open(context, "qqmusiccar://open?callback=" + Uri.encode(callbackUri == null ? "" : callbackUri));
    }

    public static boolean loginQQMusic(Context context, String callbackUri) {
        return open(context, "qqmusiccar://login?callback=" + Uri.encode(callbackUri == null ? "" : callbackUri));
    }

    public static boolean verifyCallerIdentity(Context context, String appId, String packageName,
            String encryptString, String callbackUri) {
        return open(context, "qqmusiccar://verify?appId=" + Uri.encode(appId) + "&packageName="
                + Uri.encode(packageName) + "&encryptString=" + Uri.encode(encryptString)
                + "&callback=" + Uri.encode(callbackUri));
    }

    private static boolean open(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
