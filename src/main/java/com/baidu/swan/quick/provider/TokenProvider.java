/*
 * Contract for a token provider that initializes, returns a token, and resets.
 */
package com.baidu.swan.quick.provider;

import android.content.Context;

public interface TokenProvider {

    void init(Context context);

    String getToken();

    void reset();
}
