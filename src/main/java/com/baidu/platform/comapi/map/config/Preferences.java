/*
 * Hands out one Preferences per storage name from a static map; a null name becomes SP_NAME and a
 * null context becomes the SDK app context.
 */
package com.baidu.platform.comapi.map.config;

import android.content.Context;

import com.baidu.platform.comapi.MapSdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按名称缓存的Preferences实例
 */
public class Preferences extends CachePreference {
    public static final String SP_NAME = "map_pref";

    private static final ConcurrentHashMap<String, Preferences> cache = new ConcurrentHashMap<>();

    private Preferences(Context context, String name) {
        super(context, name);
    }

    /**
     * Being synchronized keeps the check and the put together, so two threads cannot create two
     * instances for one name.
     */
    public static synchronized Preferences build(Context appContext, String sp_name) {
        if (sp_name == null) {
            sp_name = SP_NAME;
        }

        if (appContext == null) {
            appContext = MapSdk.getAppContext();
        }

        // On a cache hit the context passed now is ignored.
        if (cache.containsKey(sp_name)) {
            return cache.get(sp_name);
        }

        Preferences pref = new Preferences(appContext, sp_name);
        cache.put(sp_name, pref);
        return pref;
    }

    public static Preferences build(Context context) {
        return build(context, SP_NAME);
    }
}
