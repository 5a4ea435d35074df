package com.baidu.iov.dueros.activate;

import android.content.Context;

/**
 * Stand-in for the assistant SDK's device activation (uuid and token from an activation server).
 * Activation is licence-like and no activation server is here: the device is never activated, so there is never a
 * uuid or token.
 * bbt() is the SDK's (obfuscated) name of its instance getter.
 */
public class NewActivateManager {
    private static final NewActivateManager INSTANCE = new NewActivateManager();

    public static NewActivateManager bbt() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public String getUuid() {
        return null;
    }

    public String getToken() {
        return null;
    }
}
