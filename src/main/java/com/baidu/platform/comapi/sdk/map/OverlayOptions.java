package com.baidu.platform.comapi.sdk.map;

/** The parameters of one map overlay; getOverlay makes the overlay they describe. */
public abstract class OverlayOptions {
    public abstract SDKOverlay getOverlay();
}
