/*
 * Keeps the last continue-play track and a pending-play flag in one private SharedPreferences
 * file, with a static save and get method for each field. Every save writes synchronously through
 * commit. Every getter falls back to an empty string, 0 or false when its key is absent.
 */
package com.baidu.che.codriver.apitest.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.che.codriver.util.CoDriverUtil;

public class MusicInfoSharedPreference {
    private static final String MUSIC_PREFS_NAME = "music_prefs_name";
    private static final String MUSIC_SOURCE_MESSAGE_ID = "music_source_message_id";
    private static final String MUSIC_SOURCE_TOKEN = "music_source_token";
    private static final String MUSIC_SOURCE_URL = "music_source_url";
    private static final String MUSIC_SOURCE_TITLE = "music_source_title";
    private static final String MUSIC_SOURCE_SINGER = "music_source_singer";
    private static final String MUSIC_SOURCE_PROGRESS = "music_source_progress";
    private static final String MUSIC_SOURCE_PIC = "music_source_pic";
    /**
     * The stored key string differs from the constant's name, so anything reading the file
     * directly must use the string value.
     */
    private static final String IS_LOGIN_AND_CONTINUE_PLAY = "is_play_and_continue_play";
    /**
     * Opened once when the class is first loaded, so CoDriverUtil.getContext must already return a
     * usable context by then; an exception here fails class initialization.
     */
    private static SharedPreferences mPreferences = CoDriverUtil.getContext()
            .getSharedPreferences(MUSIC_PREFS_NAME, Context.MODE_PRIVATE);

    public static void saveMusicSourceMessageId(String messageId) {
        // commit blocks until the write finishes, and its boolean result is ignored. Passing null
        // removes the key, so the getter then returns the empty default.
        mPreferences.edit().putString(MUSIC_SOURCE_MESSAGE_ID, messageId).commit();
    }

    public static String getMusicSourceMessageId() {
        return mPreferences.getString(MUSIC_SOURCE_MESSAGE_ID,"");
    }

    public static void saveMusicSourceToken(String token) {
        mPreferences.edit().putString(MUSIC_SOURCE_TOKEN, token).commit();
    }

    public static String getMusicSourceToken() {
        return mPreferences.getString(MUSIC_SOURCE_TOKEN,"");
    }

    public static void saveMusicSourceURL(String url) {
        mPreferences.edit().putString(MUSIC_SOURCE_URL, url).commit();
    }

    public static String getMusicSourceUrl() {
        return mPreferences.getString(MUSIC_SOURCE_URL, "");
    }

    public static void saveMusicSourcePic(String pic) {
        mPreferences.edit().putString(MUSIC_SOURCE_PIC, pic).commit();
    }

    public static String getMusicSourcePic() {
        return mPreferences.getString(MUSIC_SOURCE_PIC, "");
    }

    public static void saveMusicSourceTitle(String title) {
        mPreferences.edit().putString(MUSIC_SOURCE_TITLE, title).commit();
    }

    public static String getMusicSourceTitle() {
        return mPreferences.getString(MUSIC_SOURCE_TITLE, "");
    }

    public static void saveMusicSourceSinger(String singer) {
        mPreferences.edit().putString(MUSIC_SOURCE_SINGER, singer).commit();
    }

    public static String getMusicSourceSinger() {
        return mPreferences.getString(MUSIC_SOURCE_SINGER,"");
    }

    public static void saveMusicSourceProgress(int progress) {
        // Stored as an int in milliseconds, matching the narrowed offset from the continue-play
        // response.
        mPreferences.edit().putInt(MUSIC_SOURCE_PROGRESS, progress).commit();
    }

    public static int getMusicSourceProgress() {
        return mPreferences.getInt(MUSIC_SOURCE_PROGRESS,0);
    }

    /**
     * Set true after a continue-play fetch that has data, and false when the fetch has no data or
     * once the track is broadcast.
     */
    public static void saveIsLoginAnfContinuePlay(boolean loginAndPlay){
        mPreferences.edit().putBoolean(IS_LOGIN_AND_CONTINUE_PLAY,loginAndPlay).commit();
    }

    public static boolean getIsLoginAndContinuePlay(){
        return mPreferences.getBoolean(IS_LOGIN_AND_CONTINUE_PLAY,false);
    }
}
