// Stand-in for the mini-app runtime's sign-in API (the sign-in runtime is not here): its result callback (type only).
package com.baidu.swan.apps.api.module.account;

public final class LoginApi {
    private LoginApi() {
    }

    public interface LoginCallback {
    }
}
