// Stand-in for the mini-app runtime's account callback (the runtime is not here): told the signed-in user's session
// (null when nobody is signed in).
package com.baidu.swan.apps.adapter;

import com.baidu.swan.apps.a.b.a_2;

public interface AccountCallback {
    void onResult(a_2 session);
}
