// Stand-in for the mini-app runtime's authorization helper: an answer counts as authorized when it is granted.
package com.baidu.swan.apps.setting.oauth;

public final class OAuthUtils {

    private OAuthUtils() {
    }

    public static boolean isAuthorized(AuthResult result) {
        return result != null && result.isOk();
    }

    public static void log(String msg, boolean error) {
        if (error) {
            android.util.Log.e("OAuthUtils", msg);
        } else {
            android.util.Log.d("OAuthUtils", msg);
        }
    }
}
