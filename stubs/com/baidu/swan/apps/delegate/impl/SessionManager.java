// Stand-in for the host's session delegate (the sign-in SDK is not here): nobody is signed in, so no session token.
package com.baidu.swan.apps.delegate.impl;

public final class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public String getBduss() {
        return null;
    }
}
