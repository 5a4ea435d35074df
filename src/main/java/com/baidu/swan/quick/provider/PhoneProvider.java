/*
 * Contract for a provider that initializes, returns a phone number, and resets.
 */
package com.baidu.swan.quick.provider;

import android.content.Context;

public interface PhoneProvider {

    void init(Context context);

    String getPhone();

    void reset();
}
