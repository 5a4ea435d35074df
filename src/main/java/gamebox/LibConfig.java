package gamebox;

import android.content.Context;

/**
 * Lib configurations.
 */
public final class LibConfig {
    /**
     * Host app config.
     */
    public static HostConfig hostConfig;

    /**
     * Init the lib.
     * @param context Context.
     * @param config Host config.
     */
    public static void init(Context context, HostConfig config) {
        // The environment is set up before the config is stored.
        AppEnvironment.init(context);
        LibConfig.hostConfig = config;
    }

    /**
     * Throws until init has stored a non-null config. init with null keeps it throwing.
     */
    public static void ensureConfigured() {
        if (hostConfig == null) {
            throw new RuntimeException("lib not configured");
        }
    }
}
