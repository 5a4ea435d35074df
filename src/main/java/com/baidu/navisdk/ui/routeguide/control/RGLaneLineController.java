package com.baidu.navisdk.ui.routeguide.control;

/**
 * DEBUG_LANE: the debug panel's lane-line switch (off by default); only the panel reads it.
 */
public class RGLaneLineController {
    public static boolean DEBUG_LANE = false;
}
