package com.baidu.navisdk.ui.routeguide.control;

/**
 * The guidance's lane lines. DEBUG_LANE is the debug panel's switch for them (off by default).
 */
public class RGLaneLineController {
    public static boolean DEBUG_LANE = false;
}
