// Stand-in for the mini-app runtime's sign-in state listener (the sign-in runtime is not here; type only).
package com.baidu.swan.apps.account;

public interface LoginStatusListener {
}
