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
     * The signing values UrlSigner falls back on when a request carries none.
     */
    public interface SignProvider {
        String getAppKey();

        String getSignSecret();

        String getExtraParams();
    }

    public static SignProvider sProvider;

    private static final LibConfig INSTANCE = new LibConfig();

    /**
     * Throws like ensureConfigured; sets sProvider, when none is set, to the host's app key, the
     * game box secret and no extra params.
     */
    public static LibConfig getInstance() {
        ensureConfigured();
        if (sProvider == null) {
            final HostConfig host = hostConfig;
            sProvider = new SignProvider() {
                @Override
                public String getAppKey() {
                    return host.getAppKey();
                }

                @Override
                public String getSignSecret() {
                    return GameBoxConfig.appSecret;
                }

                @Override
                public String getExtraParams() {
                    return null;
                }
            };
        }
        return INSTANCE;
    }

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
