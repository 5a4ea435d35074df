package tv.danmaku.ijk.media.player;

/**
 * Stands in for the ijkplayer library's native player (not served): loading its native libraries
 * and profiling do nothing here.
 */
public class IjkMediaPlayer {
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }
}
