/*
 * Sets up shared libraries when the application starts. init switches StatsReporter to its
 * alternate store and then calls LibConfig.init.
 */
package gamebox;

import android.app.Application;
import android.content.Context;

public final class GameBoxApp extends Application {
    private static volatile boolean initialized = false;

    @Override
    public final void onCreate() {
        super.onCreate();
        init(this);
    }

    public static void init(Context context) {
        // The flag is set only after setup, so a completed init turns later calls into no-ops.
        if (!initialized) {
            StatsReporter statsReporter = StatsReporter.getInstance();
            statsReporter.useAlternateStore = true;
            LibConfig.init(context, new PlatformInfoProvider(context));
            initialized = true;
        }
    }
}
