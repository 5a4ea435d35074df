package gamebox;

import com.gc.brivitor.Player;

import java.util.List;

/**
 * The cloud game stream settings shared by the game box: picture grade, encoder and resolution
 * levels, and the control-node addresses resolved for the current game.
 */
public final class DomainCache {
    /** Addresses of the control nodes that resolved; created on first use. */
    public static List<String> resolvedIps;

    private static final DomainCache INSTANCE = new DomainCache();
    private static Player fingerPlayer;

    // The current stream's settings as the play fragment reads and updates them.
    public static String padCode, packageName;
    /** The player's stream switches: audio with the video, low-latency mode. */
    public static boolean streamParamA, streamParamB;
    public static GradeLevel gradeLevel = GradeLevel.GRADE_LEVEL_AUTO;
    public static ResolutionLevel resolutionLevel = ResolutionLevel.LEVEL_DEFAULT;
    public static CompressionType compressionType = CompressionType.DEFAULT;
    public static boolean autoGrade, boolParam;
    public static int currentQuality, bitRate, bitrateMin, bitrateMax, frameRate, fpsLimit, resWidth, resHeight,
            encodeType, maxIdr;
    /** Idle (foreground) and background limits of a session, in ms. */
    public static int downstageTimeout, backstageTimeout;

    // The listeners and fragment of the running session (set through PlaySdkManager).
    public StatusListener statusListener;
    public PlayerEventListener switchQualityListener;
    public PlaybackListener countdownListener;
    public android.app.Fragment playFragment;

    private DomainCache() {
    }

    public static DomainCache getInstance() {
        return INSTANCE;
    }

    public static Player getFingerPlayer() {
        return fingerPlayer;
    }

    public static void setFingerPlayer(Player player) {
        fingerPlayer = player;
    }

    public enum CompressionType {
        X264, VPU, DEFAULT
    }

    public enum GradeLevel {
        GRADE_LEVEL_HD, GRADE_LEVEL_ORDINARY, GRADE_LEVEL_HS, GRADE_LEVEL_LS, GRADE_LEVEL_AUTO
    }

    /** Keys the player can press on the cloud device. */
    public enum RemoteKey {
        BACK
    }

    public enum ResolutionLevel {
        LEVEL_288_512, LEVEL_368_652, LEVEL_480_856, LEVEL_720_1280, LEVEL_DEFAULT
    }
}
