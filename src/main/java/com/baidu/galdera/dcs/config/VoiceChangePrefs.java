/*
 * Persists the result of a voice-change post, a state flag and the last id, in a private
 * SharedPreferences file through a lazily created singleton. Both values are written in one edit
 * so they change together. Reads fall back to false and -1 when nothing has been saved.
 */
package com.baidu.galdera.dcs.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.galdera.core.GaldeRaContext;

public class VoiceChangePrefs {
    private Context mContext;
    private SharedPreferences sp;

    private static final String SP_NAME = "galdera_dcs_sp";
    private static final String KEY_POST_STATE = "voice_change_post_state";
    private static final String KEY_POST_LAST_ID = "voice_change_post_last_id";

    /**
     * Needs GaldeRaContext to hold an application context before the first getInstance().
     */
    private VoiceChangePrefs() {
        mContext = GaldeRaContext.getInstance().getApplicationContext();
        sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void savePostResult(int lastId, boolean state){
        // apply updates the in-memory values immediately and writes to disk in the background,
        // without reporting whether the write succeeded.
        sp.edit().putBoolean(KEY_POST_STATE, state).putInt(KEY_POST_LAST_ID, lastId).apply();
    }

    public boolean getPostState(){
        return sp.getBoolean(KEY_POST_STATE, false);
    }

    public int getPostLastId(){
        return sp.getInt(KEY_POST_LAST_ID, -1);
    }


    public static VoiceChangePrefs getInstance() {
        return VoiceChangePrefs.SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final VoiceChangePrefs INSTANCE = new VoiceChangePrefs();
    }
}
