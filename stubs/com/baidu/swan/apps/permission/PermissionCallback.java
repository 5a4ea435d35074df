// Stand-in for the mini-app runtime's permission result callback (the runtime is not here).
package com.baidu.swan.apps.permission;

public interface PermissionCallback {
    void onAuthorizedSuccess(String msg);

    void onAuthorizedFailed(int resultCode, String msg);
}
