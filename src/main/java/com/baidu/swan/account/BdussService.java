/*
 * Caches a bduss string that the account adapter delivers asynchronously and hands it to session
 * callbacks. init starts a fetch, fetchSession answers at once from a non-empty cache and
 * otherwise requests the value again, and reset clears the cache so the next fetchSession goes
 * back to the adapter.
 */
package com.baidu.swan.account;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.util.callback.TypedCallback;
import com.baidu.swan.quick.provider.SessionProvider;

@Service
@Singleton
public class BdussService implements SessionProvider {

    private String mBduss;

    @Override
    public void fetchSession(Context context, final SessionCallback callback) {
        // A non-empty cache skips the adapter request; a null callback is tolerated here and in
        // the async path.
        if (!TextUtils.isEmpty(mBduss)) {
            if (callback != null) {
                callback.onSuccess(mBduss);
            }
            return;
        }

        TypedCallback<String> valueCallback = new TypedCallback<String>() {
            @Override
            public void onCallback(String value) {
                // Stores whatever the adapter returns, so an empty value makes the next
                // fetchSession request again.
                mBduss = value;
                if (callback != null) {
                    callback.onSuccess(mBduss);
                }
            }
        };

        // Each call that finds no cached value starts its own request, so two calls before the
        // first reply issue two requests.
        AdapterInjector.getAccountAdapter().requestBduss(valueCallback);
    }

    @Override
    public void init(Context context) {
        TypedCallback<String> valueCallback = new TypedCallback<String>() {
            @Override
            public void onCallback(String value) {
                // init only fills the cache and tells no caller, so a fetchSession before this
                // reply issues its own request.
                mBduss = value;
            }
        };
        AdapterInjector.getAccountAdapter().requestBduss(valueCallback);
    }

    @Override
    public void reset() {
        mBduss = null;
    }
}
