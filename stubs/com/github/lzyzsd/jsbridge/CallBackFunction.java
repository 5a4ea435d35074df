package com.github.lzyzsd.jsbridge;

/**
 * Stands in for the JsBridge library (not served): the answer to a bridge call.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
