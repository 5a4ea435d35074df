/*
 * Declares a single UGC callback that switches to base-map mode, passing an isOffEnd flag.
 */
package com.baidu.navisdk.module.future.interfaces;

/**
 * UGC回调
 */
public interface FutureTripUgcCallback {
    void enterBaseMapMode(boolean isOffEnd);
}
