/*
 * Wraps one named SharedPreferences file with typed save, get, remove and clear calls, keyed by
 * PreferenceKey names. initialize must succeed first. Until then every save, remove and clear does
 * nothing, and every get returns its default. Each write is committed synchronously. The receiver
 * keeps its reschedule durations, alarm counters, start and end times and upload ranges under
 * these keys between broadcasts.
 */
package com.baidu.hi.plugin.logcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class LogCenterPreference {
    /**
     * Fallbacks returned by the single-argument getters and by every getter while the store is
     * uninitialized. The receiver treats defaultInt 0 as "no schedule active".
     */
    static final String defaultString = "";
    static final int defaultInt = 0;
    static final long defaultLong = 0L;
    static final boolean defaultBoolean = false;

    /**
     * Guards every method, so preferences is read or written only after initialize has assigned
     * it.
     */
    private boolean initialized = false;
    private SharedPreferences preferences;

    /**
     * Values are stored under name(), so renaming or removing a constant orphans whatever was
     * saved under the old name.
     */
    public enum PreferenceKey {
        // 默认的日志级别
        DEFAULT_FILELOG_LEVEL,
        DEFAULT_LOGCAT_LEVEL,

        // logcat做任务的发起告警和控制变量
        LOGCAT_LEVEL_RESCHEDULE_ALARM_DURATION,
        LOGCAT_LEVEL_RESCHEDULE_ALARM_COUNT,

        // filelogger做任务的发起告警和控制变量
        FILELOG_LEVEL_RESCHEDULE_ALARM_DURATION,
        FILELOG_LEVEL_RESCHEDULE_ALARM_COUNT,
        FILELOG_LEVEL_RESCHEDULE_ALARM_URL,
        FILELOG_LEVEL_RESCHEDULE_ALARM_START,
        FILELOG_LEVEL_RESCHEDULE_ALARM_END,

        // filelogger周期性上报的告警变量
        FILELOG_PERIODIC_UPLOAD_ALARM_COUNT,
        FILELOG_PERIODIC_UPLOAD_DURATION,
        FILELOG_PERIODIC_UPLOAD_URL,
        FILELOG_PERIODIC_UPLOAD_START,

        // filelogger定点上报的告警变量
        FILELOG_SPECIFIC_UPLOAD_START,
        FILELOG_SPECIFIC_UPLOAD_END,
        FILELOG_SPECIFIC_UPLOAD_URL,
        FILELOG_SPECIFIC_UPLOAD_KEY,

        // 清理log的计数
        FILELOG_CLEAR_ALARM_COUNT
    }

    /**
     * A null or empty name, or a failed package lookup, leaves the store uninitialized; a later
     * failing call switches an initialized store off again. The context is built for the app's own
     * package, and MODE_MULTI_PROCESS asks Android to reload the file when another process has
     * changed it.
     */
    public void initialize(Context context, String preferencesName) {
        if (preferencesName != null && preferencesName.length() > 0) {
            try {
                LogCenterLogger.info("LogPreference initializing. " + preferencesName);
                preferences = context.getApplicationContext().createPackageContext(context.getPackageName(), Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(preferencesName, Context.MODE_MULTI_PROCESS);
                initialized = true;
                // Returning here skips the reset below, which only the failure paths should reach.
                return;
            } catch (PackageManager.NameNotFoundException e) {
                LogCenterLogger.errorWithThrowable("", e);
            }
        }

        initialized = false;
    }

    /**
     * commit writes synchronously, so the value is stored before the method returns. Android
     * treats a null value as removing the key.
     */
    public void saveString(PreferenceKey key, String value) {
        if (initialized) {
            LogCenterLogger.info("LogPreference save " + key.name() + " as " + value);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key.name(), value);
            editor.commit();
        }
    }

    public void saveLong(PreferenceKey key, long value) {
        if (initialized) {
            LogCenterLogger.info("LogPreference save " + key.name() + " as " + value);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key.name(), value);
            editor.commit();
        }
    }

    public void saveInt(PreferenceKey key, int value) {
        if (initialized) {
            LogCenterLogger.info("LogPreference save " + key.name() + " as " + value);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key.name(), value);
            editor.commit();
        }
    }

    public void saveBoolean(PreferenceKey key, boolean value) {
        if (initialized) {
            LogCenterLogger.info("LogPreference save " + key.name() + " as " + value);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key.name(), value);
            editor.commit();
        }
    }

    /**
     * Returns the empty string both for a missing key and while uninitialized. To tell a missing
     * key from a stored empty value, use getStringOrDefault with another default.
     */
    public String getString(PreferenceKey key) {
        if (initialized) {
            String result = preferences.getString(key.name(), defaultString);
            LogCenterLogger.info("LogPreference get " + key.name() + " value " + result);
            return result;
        } else {
            return defaultString;
        }
    }

    public String getStringOrDefault(PreferenceKey key, String def) {
        if (initialized) {
            String result = preferences.getString(key.name(), def);
            LogCenterLogger.info("LogPreference get " + key.name() + " value " + result);
            return result;
        } else {
            return def;
        }
    }

    public long getLong(PreferenceKey key) {
        if (initialized) {
            long result = preferences.getLong(key.name(), defaultLong);
            LogCenterLogger.info("LogPreference get " + key.name() + " value " + result);
            return result;
        } else {
            return defaultLong;
        }
    }

    public long getLongOrDefault(PreferenceKey key, long def) {
        if (initialized) {
            long result = preferences.getLong(key.name(), def);
            LogCenterLogger.info("LogPreference get " + key.name() + " value " + result);
            return result;
        } else {
            return def;
        }
    }

    public boolean getBoolean(PreferenceKey key) {
        if (initialized) {
            boolean result = preferences.getBoolean(key.name(), defaultBoolean);
            LogCenterLogger.info("LogPreference get " + key.name() + " value " + result);
            return result;
        } else {
            return defaultBoolean;
        }
    }

    public boolean getBooleanOrDefault(PreferenceKey key, boolean def) {
        if (initialized) {
            boolean result = preferences.getBoolean(key.name(), def);
            LogCenterLogger.info("LogPreference get " + key.name() + " value " + result);
            return result;
        } else {
            return def;
        }
    }

    /**
     * Returns 0 for a missing key. The receiver's counters rely on this: the first alarm reads 0
     * and stores 1.
     */
    public int getInt(PreferenceKey key) {
        if (initialized) {
            int result = preferences.getInt(key.name(), defaultInt);
            LogCenterLogger.info("LogPreference get " + key.name() + " value " + result);
            return result;
        } else {
            return defaultInt;
        }
    }

    /**
     * The caller's def is returned both for a missing key and while the store is uninitialized.
     */
    public int getIntOrDefault(PreferenceKey key, int def) {
        if (initialized) {
            int result = preferences.getInt(key.name(), def);
            LogCenterLogger.info("LogPreference get " + key.name() + " value " + result);
            return result;
        } else {
            return def;
        }
    }

    /**
     * Removes every key in the file, including stored default levels and any active countdowns.
     */
    public void clear() {
        if (initialized) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
            LogCenterLogger.info("LogPreference cleared.");
        }
    }

    /**
     * After a removal, the next getInt for that key reads 0 again, which restarts any counter
     * built on it.
     */
    public void remove(PreferenceKey key) {
        if (initialized) {
            LogCenterLogger.info("LogPreference remove " + key.name());
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key.name());
            editor.commit();
        }
    }
}
