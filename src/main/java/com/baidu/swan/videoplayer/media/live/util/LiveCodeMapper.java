package com.baidu.swan.videoplayer.media.live.util;

/**
 * Maps the player's info and error codes (the platform player's, as the player reports them) to the
 * live-player state codes a mini app gets. 100 = no live state for that code (not reported).
 */
public final class LiveCodeMapper {

    public static final int NOT_REPORTED = 100;

    private LiveCodeMapper() {
    }

    public static int convertCode(int what) {
        switch (what) {
            case 3: // first video frame rendered
                return 2003;
            case 701: // buffering started
                return 2007;
            case 702: // buffering ended: playing
                return 2004;
            case 700: // video lagging
                return 2105;
            case -1007: // malformed stream: frame decode failed
                return 2101;
            case -1004: // io error
            case -110: // timed out
                return -2301;
            default:
                return NOT_REPORTED;
        }
    }
}
