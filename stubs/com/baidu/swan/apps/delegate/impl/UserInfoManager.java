// Stand-in for the host's signed-in user delegate (the sign-in SDK is not here): nobody is signed in, so no uid.
package com.baidu.swan.apps.delegate.impl;

public final class UserInfoManager {
    public static final UserInfoManager INSTANCE = new UserInfoManager();

    private UserInfoManager() {
    }

    public String getUid() {
        return null;
    }
}
