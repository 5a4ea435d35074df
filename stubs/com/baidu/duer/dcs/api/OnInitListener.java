package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's callback told once the SDK is connected and ready.
 */
public interface OnInitListener {
    void onInit();
}
