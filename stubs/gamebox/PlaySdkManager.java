package gamebox;

/**
 * Stands in for the cloud-play SDK's manager (the streaming client of a cloud phone; the SDK and
 * the cloud device are not here): there is no stream, so audio, sensor data and device messages
 * go nowhere, and stream settings are only kept. Init succeeds (the SDK itself is local); starting play
 * reaches no cloud device, so the status listener hears a connection failure.
 */
public final class PlaySdkManager {
    private static final PlaySdkManager INSTANCE = new PlaySdkManager();

    private static int videoBitrateMode;
    private static int displayMode;
    private static int streamQuality;
    private static DomainCache.ResolutionLevel playConfig;

    /** Code of the failure reported when a play start reaches no cloud device. */
    public static final int ERROR_NO_DEVICE = 10001;

    private PlaySdkManager() {
    }

    public static PlaySdkManager getInstance() {
        return INSTANCE;
    }

    public static void sendRawData(byte[] data) {
    }

    public static void sendSensorData(int sensorType, float x, float y, float z) {
    }

    /** A device message (encoded action) for a service component on the cloud device. */
    public static void sendDeviceParams(String message, String component) {
    }

    public static void sendRemoteKey(DomainCache.RemoteKey key) {
    }

    public static void setVideoBitrateMode(int mode) {
        videoBitrateMode = mode;
    }

    public static void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public static void setStreamQuality(int quality) {
        streamQuality = quality;
    }

    public static void setPlayConfig(DomainCache.ResolutionLevel resolution) {
        playConfig = resolution;
    }

    public static void init(android.app.Application app, ErrorListener listener, boolean playNow) {
        if (listener != null) {
            listener.onErrorCleared();
        }
    }

    public static void release() {
        DomainCache session = DomainCache.getInstance();
        session.playFragment = null;
        session.statusListener = null;
        session.switchQualityListener = null;
    }

    public static void reset() {
        DomainCache.getInstance().playFragment = null;
    }

    public static void setStatusListener(StatusListener listener) {
        DomainCache.getInstance().statusListener = listener;
    }

    public static void setPlayerListener(PlayerEventListener listener) {
        DomainCache.getInstance().switchQualityListener = listener;
    }

    /** The background and idle limits in seconds; the play fragment counts them in ms. */
    public static void setTimeouts(long backstage, long downstage) {
        DomainCache.backstageTimeout = (int) (backstage * 1000L);
        DomainCache.downstageTimeout = (int) (downstage * 1000L);
    }

    public static void setFragment(android.app.Fragment playFragment) {
        DomainCache.getInstance().playFragment = playFragment;
    }

    public static void startPlay(String token, String serverAddress, String pkgName, int serverPort, boolean notGame,
            String videoAddress, String audioAddress, int bitRate, int frameRate, DomainCache.GradeLevel level) {
        DomainCache.packageName = pkgName;
        StatusListener statusListener = DomainCache.getInstance().statusListener;
        if (statusListener != null) {
            statusListener.onStatusObject(new NetState(ERROR_NO_DEVICE, "no cloud device", true, 0, 0, 0));
        }
    }
}
