package gamebox;

import com.baidu.carlife.core.LogUtil2;

/**
 * The game box's log lines, handed to the app's LogUtil2 under one tag.
 */
public final class Logger2 {
    private static final String TAG = "GameBox";

    private Logger2() {
    }

    public static void verbose(String msg) {
        LogUtil2.v(TAG, msg);
    }

    public static void debug(String msg) {
        LogUtil2.d(TAG, msg);
    }

    public static void log(String msg) {
        LogUtil2.d(TAG, msg);
    }

    public static void info(String msg) {
        LogUtil2.i(TAG, msg);
    }

    public static void warn(String msg) {
        LogUtil2.w(TAG, msg);
    }

    public static void error(String msg) {
        LogUtil2.e(TAG, msg);
    }
}
