/*
 * Decides whether a failed game may retry and opens the network-error screen. canReuseDevice2
 * checks the current game from GameManager against an error count and an error time.
 * openNetworkError passes the cause, that retry flag and the current orientation to
 * NetworkErrorActivity, then finishes the caller.
 */
package gamebox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.gamebox.module.cloudphone.NetworkErrorActivity;

/**
 * 与游戏错误重试有关的代码
 */
public final class ErrorRetryHelper {

    /**
     * 1. 没超过2次
     * 2. 没超过20秒
     */
    public static boolean canReuseDevice2(Context appContext, String packageName) {
        // packageName must not be null: equals is called on it whenever a current game exists.
        GameInfo lastPlayErrorGame = GameManager.getInstance(appContext).currentGame;
        new StringBuilder("canReuseDevice() lastPlayErrorGame = ").append(lastPlayErrorGame);
        // 上一次出错的是同一游戏，次数2以内
        if (lastPlayErrorGame != null && packageName.equals(lastPlayErrorGame.pkgName)) {
            // 从上一次error到现在的时间间隔
            long elapsedMills = System.currentTimeMillis() - lastPlayErrorGame.lastPlayErrorTime;
            int maxTryCount = 2;
            // Example: same package, playErrorTimes 1, last error 5000 ms ago gives true.
            // playErrorTimes 2 gives false, and so does an error 20000 ms or more ago.
            if (lastPlayErrorGame.playErrorTimes < maxTryCount) {
                long maxElapsedMill20Sec = 20000;
                // A zero or negative elapsed time, such as after the wall clock moves backwards,
                // also gives false.
                if (elapsedMills > 0 && elapsedMills < maxElapsedMill20Sec) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void openNetworkError(Activity activity, String cause, boolean canReuseDevice) {
        // A finishing activity gets neither the new screen nor another finish call.
        if (activity.isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent(activity, NetworkErrorActivity.class);
            /* extra var of intent */
            intent.putExtra("extra.params", cause);
            intent.putExtra("extra.retry", canReuseDevice);
            intent.putExtra("extra.orientation", activity.getRequestedOrientation());
            activity.startActivity(intent);
        } catch (Exception e) {
            // Ignore
        }
        // Runs even when startActivity threw, so the calling activity always closes.
        activity.finish();
    }
}
