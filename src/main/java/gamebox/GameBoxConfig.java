package gamebox;

/**
 * The game box's keys and service addresses. The services are not here: every address is built on
 * one base read from the "gamebox.server" system property, which by default points at this machine.
 */
public final class GameBoxConfig {
    public static String appKey;
    public static String appSecret;
    /** The launch channel a game was started from (GameBoxManager.launchGame); kept until another is set. */
    public static String sourceId;
    public static final String apiBaseUrl;
    public static final String reportUrl;
    public static final String memberCenterUrl;
    public static final String litegameUrl;
    public static final String communityUrl;
    public static final String CARP_HOST;

    static {
        String base = System.getProperty("gamebox.server", "http://localhost:8090");
        apiBaseUrl = base + "/api";
        reportUrl = base + "/report";
        memberCenterUrl = base + "/member";
        litegameUrl = base + "/litegame";
        communityUrl = base + "/community";
        CARP_HOST = base + "/carp/";
    }

    private GameBoxConfig() {
    }

    /** Called once by GameBoxManager.init with the host app's key and secret. */
    public static void initSdk(String key, String secret) {
        appKey = key;
        appSecret = secret;
    }

    public static void setSourceId(String id) {
        sourceId = id;
    }
}
