package com.baidu.swan.apps.adaptation.interfaces;

/**
 * Stand-in for the mini-app runtime's callback hook (the runtime is not here).
 */
public interface ICallbackAdapter {
    void invokeCallback();
}
