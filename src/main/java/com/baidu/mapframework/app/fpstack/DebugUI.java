package com.baidu.mapframework.app.fpstack;

/**
 * A container activity that shows page-switch timings while debugging.
 */
public interface DebugUI {

    void updatePageVelocity(String timing);
}
