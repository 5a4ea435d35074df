/*
 * Persists the last music type, the last search text and the last search result in one private
 * SharedPreferences file, reached through a lazily created process-wide instance.
 */
package com.baidu.galdera.logic.music;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.galdera.core.GaldeRaContext;

public class MusicPreferenceStore {

    private static MusicPreferenceStore instance;
    private SharedPreferences preferences;
    private Context mContext;

    public static String PREFERENCE_NAME = "galdera_music_sp";

    /**
     * The first call builds the store, which reads the application context from GaldeRaContext;
     * later calls return the same instance and preferences handle.
     */
    public static MusicPreferenceStore getInstance() {
        if (instance == null) {
            instance = new MusicPreferenceStore();
        }
        return instance;
    }

    /**
     * GaldeRaContext must already hold an application context before the first getInstance call.
     */
    private MusicPreferenceStore() {
        mContext = GaldeRaContext.getInstance().getApplicationContext();
        preferences = this.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public int getLastMusicType() {
        // Returns 101 until a type has been stored.
        return preferences.getInt("last_music_type", 101);
    }

    public void setLastMusicType(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("last_music_type", value);
        // commit writes synchronously before returning, so an immediate read sees the new value.
        editor.commit();
    }

    public String getSearchKey() {
        return preferences.getString("last_music_search", null);
    }

    public void setLastSearch(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("last_music_search", value);
        editor.commit();
    }

    public void clearLastSearch() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("last_music_search", "");
        // The key is kept with an empty string rather than removed, so getSearchKey afterwards
        // returns "" instead of its null default; apply writes asynchronously.
        editor.apply();
    }

    public void setLastSearchResult(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("last_music_search_result", value);
        editor.commit();
    }

    public String getLastSearchResult() {
        return preferences.getString("last_music_search_result", "");
    }
}
