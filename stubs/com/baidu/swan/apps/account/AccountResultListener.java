// Stand-in for the mini-app runtime's sign-in result listener (the sign-in runtime is not here): 0 = done.
package com.baidu.swan.apps.account;

public interface AccountResultListener {
    void onResult(int resultCode);
}
