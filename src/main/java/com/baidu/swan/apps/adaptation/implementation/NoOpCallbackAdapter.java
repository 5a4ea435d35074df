/*
 * Provides a callback adapter whose invokeCallback does nothing and calls nothing.
 */
package com.baidu.swan.apps.adaptation.implementation;

import com.baidu.swan.apps.adaptation.interfaces.ICallbackAdapter;

public class NoOpCallbackAdapter implements ICallbackAdapter {
    @Override
    public void invokeCallback() {
    }
}
