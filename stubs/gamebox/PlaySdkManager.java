package gamebox;

/**
 * Stands in for the cloud-play SDK's manager (the streaming client of a cloud phone; the SDK and
 * the cloud device are not here): there is no stream, so audio, sensor data and device messages
 * go nowhere, and stream settings are only kept.
 */
public final class PlaySdkManager {
    private static final PlaySdkManager INSTANCE = new PlaySdkManager();

    private static int videoBitrateMode;
    private static int displayMode;
    private static int streamQuality;
    private static DomainCache.ResolutionLevel playConfig;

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
}
