package gamebox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The game box's application context and main-thread handler, set up by LibConfig.init.
 */
public final class AppEnvironment {
    public static Context appContext;
    public static Context context;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppEnvironment() {
    }

    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        context = appContext;
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
