// Stand-in for the DuerOS SDK's wake-up parameters for the next recognition (the maker's SDK, not served).
package com.baidu.duer.dcs.link.puffer.wakeup;

public class WakeupParams {
    public static int oneshotMode = 0;
    public static int backtrackFrameLen = -1;
    public static String wakeWords = "";
    public static long wakeupTime = -1;
    public static float fnoise = 1.0f;
}
