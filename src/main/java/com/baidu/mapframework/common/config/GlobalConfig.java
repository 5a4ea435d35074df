package com.baidu.mapframework.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide map settings kept in shared preferences (in memory until a context is known): the last
 * located and roaming city, offline auto-download, hotspot states per Wi-Fi, first launch and the
 * last app version.
 */
public final class GlobalConfig {
    private static final String PREFS = "map_global_config";
    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private final Map<String, Object> memory = new HashMap<>();

    private GlobalConfig() {
    }

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context ctx = SysOSAPIv2.getInstance().getCachedContext();
        if (ctx == null) {
            return null;
        }
        SharedPreferences p = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!memory.isEmpty()) {
            SharedPreferences.Editor e = p.edit();
            for (Map.Entry<String, Object> entry : memory.entrySet()) {
                Object v = entry.getValue();
                if (v instanceof Integer) {
                    e.putInt(entry.getKey(), (Integer) v);
                } else if (v instanceof Boolean) {
                    e.putBoolean(entry.getKey(), (Boolean) v);
                }
            }
            e.apply();
            memory.clear();
        }
        return p;
    }

    private synchronized int getInt(String key, int def) {
        SharedPreferences p = prefs();
        if (p != null) {
            return p.getInt(key, def);
        }
        Object v = memory.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }

    private synchronized void putInt(String key, int value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    private synchronized boolean getBoolean(String key, boolean def) {
        SharedPreferences p = prefs();
        if (p != null) {
            return p.getBoolean(key, def);
        }
        Object v = memory.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    private synchronized void putBoolean(String key, boolean value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putBoolean(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    public int getLastLocationCityCode() {
        return getInt("last_loc_city", 0);
    }

    public void setLastLocationCityCode(int cityCode) {
        putInt("last_loc_city", cityCode);
    }

    public int getRoamCityId() {
        return getInt("roam_city", getLastLocationCityCode());
    }

    public void setRoamCityId(int cityId) {
        putInt("roam_city", cityId);
    }

    public boolean isAutoDownload() {
        return getBoolean("auto_download", false);
    }

    public void setIsAutoDownload(boolean on) {
        putBoolean("auto_download", on);
    }

    /** The hotspot state saved for a Wi-Fi, or -1 when none is known. */
    public int getHotspotState(String wifiId) {
        return wifiId == null ? -1 : getInt("hotspot_" + wifiId, -1);
    }

    public void setHotspotState(String wifiId, int state) {
        if (wifiId != null) {
            putInt("hotspot_" + wifiId, state);
        }
    }

    public void setmOpen3D(boolean on) {
        putBoolean("open_3d", on);
    }

    public void setOpenOverlook(boolean on) {
        putBoolean("open_overlook", on);
    }

    public boolean isOpenOverlook() {
        return getBoolean("open_overlook", true);
    }

    public boolean isVoiceWakeUpOn() {
        return getBoolean("voice_wakeup", false);
    }

    /** True until the app version is recorded once with setLastAppVersionCode. */
    public boolean isAppFirstLaunch() {
        return getLastAppVersionCode() == 0;
    }

    public int getLastAppVersionCode() {
        return getInt("last_app_version", 0);
    }

    public void setLastAppVersionCode(int versionCode) {
        putInt("last_app_version", versionCode);
    }
}
