package com.baidu.iov.aiapps.core.frame;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.iov.frame.FrameService;
import com.baidu.iov.frame.favorite.FavoriteManager;
import com.baidu.swan.apps.context.AppContextProvider;

import java.util.HashSet;
import java.util.Set;

/**
 * The host frame for mini-app pages; its favourites are the app ids kept in the "iov_favorite" preferences.
 */
public class Frame implements FrameService, FavoriteManager {

    private static final String PREFS = "iov_favorite";
    private static final String KEY_APPS = "apps";

    @Override
    public FavoriteManager getFavorite() {
        return this;
    }

    @Override
    public boolean isFavorite(String appId) {
        return appId != null && prefs().getStringSet(KEY_APPS, new HashSet<>()).contains(appId);
    }

    @Override
    public void removeFavorite(String appId, FavoriteCallback callback) {
        Set<String> apps = new HashSet<>(prefs().getStringSet(KEY_APPS, new HashSet<>()));
        boolean removed = apps.remove(appId) && prefs().edit().putStringSet(KEY_APPS, apps).commit();
        if (callback != null) {
            if (removed) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        }
    }

    private static SharedPreferences prefs() {
        return AppContextProvider.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
