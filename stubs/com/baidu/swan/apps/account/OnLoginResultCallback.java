// Stand-in for the mini-app runtime's sign-in result callback: 0 = signed in, anything else = not signed in.
package com.baidu.swan.apps.account;

public interface OnLoginResultCallback {
    void onResult(int resultCode);
}
