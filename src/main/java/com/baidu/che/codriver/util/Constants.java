package com.baidu.che.codriver.util;

/**
 * Co-driver build switches.
 */
public class Constants {
    /**
     * Separated mode: cards are shown by their own screens instead of inside the conversation
     * view. Off: the conversation view shows them.
     */
    public static boolean SEPARATION = false;
}
