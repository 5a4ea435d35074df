// Stand-in for the mini-app runtime's sign-in state listener: 0 signed in / account changed, -1 signed out or failed,
// -2 cancelled (the codes the host's account adapter sends).
package com.baidu.swan.apps.account;

public interface LoginResultListener {
    void onResult(int resultCode);
}
