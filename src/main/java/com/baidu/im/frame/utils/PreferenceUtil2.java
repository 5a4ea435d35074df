/*
 * Stores typed settings in Android SharedPreferences spread over three files: a main file named by
 * the caller, a "seq" file, and an "apikey" file. The seq file holds a persisted message sequence
 * counter, the last heartbeat time, a device token and a channel key. The apikey file holds only
 * the appId, under a key with a context-derived suffix. init must run first; until then getters
 * return defaults and setters do nothing or return false.
 */
package com.baidu.im.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceUtil2 implements PreferenceStore {

    public static final String TAG = "PreferenceUtil";

    private static final String CHANNEL_KEY_KEY = "channelkey";
    private static final String DEVICE_TOKEN_KEY = "deviceToken";
    private static final String LAST_HEARTBEAT_KEY = "lastheartbeat";
    /**
     * Main file; stays null if init gets a null filename, so every PreferenceKey method except the
     * appId path falls back to defaults.
     */
    private SharedPreferences prefs;
    private SharedPreferences seqPrefs;
    private SharedPreferences apiKeyPrefs = null;
    /**
     * In-memory counter merged with the stored value on each getSeq call, so a fresh instance
     * continues from the persisted number.
     */
    private int seq = 0;
    private Context appContext = null;

    @Override
    public void init(Context appCtx, String filename) {
        if (appCtx == null) {
            return;
        }

        // Kept for buildPrefKey, which needs a context to compute the appId key suffix.
        appContext = appCtx.getApplicationContext();

        // Each file is opened only once; a later init with a different filename keeps the first
        // file.
        if (filename != null && prefs == null) {
            prefs = appCtx.getSharedPreferences(filename,
                    Context.MODE_MULTI_PROCESS);
        }
        if (seqPrefs == null) {
            seqPrefs = getContext(appCtx).getSharedPreferences("seq", Context.MODE_PRIVATE);
        }
        if (apiKeyPrefs == null) {
            apiKeyPrefs = appCtx.getSharedPreferences("apikey",
                    Context.MODE_MULTI_PROCESS);
        }
    }

    @Override
    public synchronized int getSeq() {
        if (seqPrefs != null) {
            // Takes the larger of the in-memory and stored values, defaulting to 100; on a first
            // run seq goes 0 to 100 and returns 101.
            int preSeq = seqPrefs.getInt("seq", 100);
            if (seq < preSeq) {
                seq = preSeq;
            }
            seq = seq + 1;
            // wrap around once the sequence exceeds 30 bits
            if (seq > (1 << 30) - 1) {
                // (1 << 30) - 1 is 1073741823, so the value after that is 100 rather than
                // 1073741824.
                seq = 100;
            }
            Editor editor = seqPrefs.edit();
            editor.putInt("seq", seq);
            // commit writes synchronously before returning, so the persisted value is never behind
            // the number handed out.
            editor.commit();
            return seq;
        }

        // -1 signals that init has not opened the seq file.
        return -1;
    }

    public synchronized long getLastHeartbeat() {
        if (seqPrefs != null) {
            return seqPrefs.getLong(LAST_HEARTBEAT_KEY, 0);
        }
        return 0;
    }

    public synchronized void setLastHeartbeat(long lastheartbeat) {
        if (seqPrefs != null) {
            Editor editor = seqPrefs.edit();
            editor.putLong(LAST_HEARTBEAT_KEY, lastheartbeat);
            editor.commit();
        }
    }

    public synchronized String getDeviceToken() {
        if (seqPrefs != null) {
            return seqPrefs.getString(DEVICE_TOKEN_KEY, "");
        }
        return "";
    }

    public synchronized void setDeviceToken(String s) {
        if (seqPrefs != null) {
            Editor editor = seqPrefs.edit();
            editor.putString(DEVICE_TOKEN_KEY, s);
            editor.commit();
        }
    }

    public synchronized String getChannelkey() {
        if (seqPrefs != null) {
            return seqPrefs.getString(CHANNEL_KEY_KEY, "");
        }
        return "";
    }

    public synchronized void setChannelkey(String s) {
        if (seqPrefs != null) {
            Editor editor = seqPrefs.edit();
            editor.putString(CHANNEL_KEY_KEY, s);
            editor.commit();
        }
    }

    @Override
    public boolean putString(PreferenceKey key, String value) {
        if (prefs != null) {
            Editor editor = prefs.edit();
            // A null value is saved as an empty string, so getString cannot tell null from "".
            value = value == null ? "" : value;
            editor.putString(key.name(), value);
            return editor.commit();
        }

        return false;
    }

    @Override
    public boolean putLong(PreferenceKey key, long value) {
        if (prefs != null) {
            Editor editor = prefs.edit();
            editor.putLong(key.name(), value);
            return editor.commit();
        }

        return false;
    }

    @Override
    public boolean putInt(PreferenceKey key, int value) {
        // appId goes to the apikey file under a suffixed key, while every other int goes to the
        // main file under its plain name.
        if (key == PreferenceKey.appId) {
            if (apiKeyPrefs == null) {
                return false;
            }
            Editor editor = apiKeyPrefs.edit();
            editor.putInt(buildPrefKey(key), value);
            return editor.commit();
        } else {
            if (prefs != null) {
                Editor editor = prefs.edit();
                editor.putInt(key.name(), value);
                return editor.commit();
            }

            return false;
        }
    }

    private String buildPrefKey(PreferenceKey key) {
        // For example, appId becomes "appId|" followed by the suffix, so each suffix keeps its own
        // stored value.
        String keyStr = key.name() + "|"
                + AdTypeChecker.getKeySuffix(appContext);
        return keyStr;
    }

    @Override
    public boolean putBoolean(PreferenceKey key, boolean value) {
        if (prefs != null) {
            Editor editor = prefs.edit();
            editor.putBoolean(key.name(), value);
            return editor.commit();
        }

        return false;
    }

    @Override
    public String getString(PreferenceKey key) {
        if (prefs != null) {
            return prefs.getString(key.name(), "");
        }
        return "";
    }

    @Override
    public long getLong(PreferenceKey key) {
        if (prefs != null) {
            return prefs.getLong(key.name(), 0);
        }
        return 0;
    }

    @Override
    public boolean contains(PreferenceKey key) {
        return prefs != null && prefs.contains(key.name());
    }

    @Override
    public boolean getBooleanOrDefault(PreferenceKey key, boolean value) {
        if (prefs != null) {
            return prefs.getBoolean(key.name(), value);
        }
        // Without the main file this returns false, not the supplied default.
        return false;
    }

    @Override
    public int getInt(PreferenceKey key) {
        return getIntOrDefault(key, 0);
    }

    @Override
    public int getIntOrDefault(PreferenceKey key, int value) {
        // If the apikey file is missing, appId is read from the main file by its plain name,
        // although putInt does not write it there.
        if (key == PreferenceKey.appId && apiKeyPrefs != null) {
            String keyStr = buildPrefKey(key);
            return apiKeyPrefs.getInt(keyStr, value);
        } else {
            if (prefs != null) {
                return prefs.getInt(key.name(), value);

            }
            return value;
        }

    }

    @Override
    public void clear() {
        // Only the main file is cleared; the seq counter, heartbeat, token, channel key and appId
        // remain.
        if (prefs != null) {
            Editor edit = prefs.edit();
            edit.clear();
            edit.commit();
        }
    }

    private Context getContext(Context context) {
        return context;
    }

    @Override
    public void remove(PreferenceKey key) {
        if (prefs != null) {
            Editor edit = prefs.edit();
            edit.remove(key.name());
            edit.commit();
        }
    }

}
