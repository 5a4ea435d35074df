package com.baidu.che.codriver.util;

/**
 * Whether a mini app is in front: while one runs, it owns the microphone and the assistant's
 * wake word and voice button do not open the dialog.
 */
public class AiAppsUtil {
    private static volatile boolean sMiniAppRunning;

    public static boolean isMiniAppRunning() {
        return sMiniAppRunning;
    }

    public static void setIsMiniAppRunning(boolean running) {
        sMiniAppRunning = running;
    }
}
