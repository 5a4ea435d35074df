/*
 * Keeps a token that init requests from the account adapter, and getToken returns it
 * synchronously. getToken gives null until the adapter's callback has run, and null again after
 * reset, which clears the value without requesting a new one.
 */
package com.baidu.swan.account;

import android.content.Context;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.util.callback.TypedCallback;
import com.baidu.swan.quick.provider.TokenProvider;

@Service
@Singleton
public class SessionValueService implements TokenProvider {

    private String value;

    @Override
    public String getToken() {
        return value;
    }

    @Override
    public void init(Context context) {
        TypedCallback<String> valueCallback = new TypedCallback<String>() {
            @Override
            public void onCallback(String value) {
                // Qualified with SessionValueService.this because the callback parameter named
                // value shadows the field.
                SessionValueService.this.value = value;
            }
        };

        AdapterInjector.getAccountAdapter().requestToken(valueCallback);

    }

    @Override
    public void reset() {
        value = null;
    }
}
