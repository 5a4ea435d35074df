package com.github.lzyzsd.jsbridge;

/**
 * Stands in for the JsBridge library (not served): a handler the page's script can call by name.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
