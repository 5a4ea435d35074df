/*
 * Keeps one in-memory list of app ids and persists it as a JSON string array under key prefName,
 * in the object h.JO returns for the running app's id plus prefSuffix. The list is loaded on the
 * first getInstance call and reloaded by saveCurrentApp whenever the running app id differs from
 * loadedAppId. saveCurrentApp then appends the app info's id once and writes the list back.
 */
package com.baidu.swan.apps.system;

import android.text.TextUtils;

import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.storage.c.h;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 以当前运行时 appId 为存储名，缓存已记录的小程序 appId 列表
 */
public class IovPhoneCache {

   public static String prefSuffix = "_iov_phone_config";

   public static String prefName = "pref_iov_phone_cache";

    private ArrayList<String> appIds;

    private Gson mGson;

    /**
     * Id of the runtime whose list is in memory; it is null when loadCache found no runtime, which
     * makes the next saveCurrentApp with a runtime reload.
     */
    private String loadedAppId;

    private static volatile IovPhoneCache instance;

    private IovPhoneCache() {
        // The list first loads from the runtime current at the first getInstance call. If there is
        // no runtime then, it stays empty.
        loadCache();
    }

    /**
     * Double-checked locking on the volatile field creates a single instance.
     */
    public static IovPhoneCache getInstance() {
        if (instance == null) {
            synchronized (IovPhoneCache.class) {
                if (instance == null) {
                    instance = new IovPhoneCache();
                }
            }
        }
        return instance;
    }

    private void loadCache() {
        mGson = new Gson();
        // Resets to an empty list before reading, so no runtime or an empty stored string leaves
        // the list empty rather than keeping the old runtime's ids.
        appIds = new ArrayList<>();
        loadedAppId = null;
        SwanApp runtime = SwanApp.current();
        if (runtime == null) {
            return;
        }
        loadedAppId = runtime.getAppId();
        String jsonStr = h.JO(runtime.getAppId() + prefSuffix).getString(prefName, "");

        if (!TextUtils.isEmpty(jsonStr)) {
            Type type = new TypeToken<List<String>>(){}.getType();
            appIds = mGson.fromJson(jsonStr, type);
        }
    }

    public void saveCurrentApp() {
        SwanApp runtime = SwanApp.current();
        if (runtime == null) {
            return;
        }
        if (!TextUtils.equals(loadedAppId, runtime.getAppId())) {
            loadCache();
        }
        // The stored value comes from getAppInfo().getAppId(), while the storage name uses
        // getAppId(); duplicates are skipped, so saving twice writes the same list.
        if (!appIds.contains(runtime.getAppInfo().getAppId())) {
            appIds.add(runtime.getAppInfo().getAppId());
        }
        String appIdsJson = mGson.toJson(appIds);
        h.JO(runtime.getAppId() + prefSuffix).putString(prefName, appIdsJson);
    }

    public void removeCurrentApp() {
        SwanApp runtime = SwanApp.current();
        if (runtime == null) {
            return;
        }
        // Changes only the in-memory list, writes nothing back, and does not check whether the
        // runtime changed.
        appIds.remove(runtime.getAppInfo().getAppId());
    }

    public boolean containsCurrentApp() {
        SwanApp runtime = SwanApp.current();
        if (runtime == null) {
            return false;
        }
        // Answers from whichever list is loaded, without the reload check that saveCurrentApp
        // does.
        return appIds.contains(runtime.getAppInfo().getAppId());
    }

}
