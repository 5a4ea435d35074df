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
    private static StatusListener statusListener;
    private static PlayerEventListener playerListener;
    private static android.app.Fragment fragment;
    private static long backstageTimeout;
    private static long downstageTimeout;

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
        fragment = null;
        statusListener = null;
        playerListener = null;
    }

    public static void reset() {
        fragment = null;
    }

    public static void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public static void setPlayerListener(PlayerEventListener listener) {
        playerListener = listener;
    }

    public static void setTimeouts(long backstage, long downstage) {
        backstageTimeout = backstage;
        downstageTimeout = downstage;
    }

    public static void setFragment(android.app.Fragment playFragment) {
        fragment = playFragment;
    }

    public static void startPlay(String token, String serverAddress, String pkgName, int serverPort, boolean notGame,
            String videoAddress, String audioAddress, int bitRate, int frameRate, DomainCache.GradeLevel level) {
        if (statusListener != null) {
            statusListener.onStatusObject(new NetState(ERROR_NO_DEVICE, "no cloud device", true, 0, 0, 0));
        }
    }
}
