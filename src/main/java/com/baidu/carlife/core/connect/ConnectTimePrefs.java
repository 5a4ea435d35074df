/*
 * Stores a connection channel name, a use-time count and a record timestamp in a private
 * SharedPreferences file, through a singleton created on the first getInstance call from the
 * application context. When nothing is stored, the getters return null, 0 and 0. Each setter
 * commits with apply, so later reads in the same process see the new value while the disk write
 * finishes in the background. The Connect-named methods simply forward to the plain accessors.
 */
package com.baidu.carlife.core.connect;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.galdera.core.GaldeRaContext;

public class ConnectTimePrefs {

    public static final String PREFERENCE_NAME = "galdera_connect_time_sp";

    private SharedPreferences preferences;
    private Context mContext;
    private static ConnectTimePrefs instance;
    private static final String CHANNEL_KEY = "connect_channel";
    private static final String USE_TIME_KEY = "connect_use_time";
    private static final String RECORD_TIME_KEY = "connect_record_time";

    private ConnectTimePrefs(){
        mContext = GaldeRaContext.getInstance().getApplicationContext();
        preferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance on the first call, with no locking around the null check.
     */
    public static ConnectTimePrefs getInstance(){
        if (instance == null){
            instance = new ConnectTimePrefs();
        }
        return instance;
    }

    public String getChannel(){
        return preferences.getString(CHANNEL_KEY, null);
    }

    public void setChannel(String channel) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CHANNEL_KEY, channel);
        editor.apply();
    }

    public int getUseTime(){
        return preferences.getInt(USE_TIME_KEY, 0);
    }

    public void setUseTime(int time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(USE_TIME_KEY, time);
        editor.apply();
    }

    public Long getRecordTime(){
        return preferences.getLong(RECORD_TIME_KEY, 0);
    }

    /**
     * The Long argument is unboxed for putLong, so passing null throws a NullPointerException.
     */
    public void setRecordTime(Long time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(RECORD_TIME_KEY, time);
        editor.apply();
    }

    // The forms ConnectUseTimeManager calls.
    public String getConnectChannel() {
        return getChannel();
    }

    public void saveConnectChannel(String channel) {
        setChannel(channel);
    }

    public int getConnectUseTime() {
        return getUseTime();
    }

    public void saveConnectUseTime(int time) {
        setUseTime(time);
    }

    public void saveConnectTime(Long time) {
        setRecordTime(time);
    }
}
