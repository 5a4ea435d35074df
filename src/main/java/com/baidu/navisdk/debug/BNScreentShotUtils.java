package com.baidu.navisdk.debug;

/** Map screenshots of the debug tools. */
public class BNScreentShotUtils {

    /** Told whether a screenshot of the map was saved (the map's own capture listener). */
    public interface CaptureMapListener extends com.baidu.platform.comapi.map.CaptureMapListener {
    }
}
