/*
 * Sends playback feedback and favorite reports for the song now playing. reportAction stores the
 * action and reads the current song and albums from MusicPlayController and RadioManager. It then
 * picks a data_type, builds a JSON "data" string with action type, play time, id and duration, and
 * runs the feedback request. reportFavorite fills a separate Bundle and sends it through either
 * the feedback request or the album-info request, depending on the playlist id. Both methods reuse
 * Bundles held by the single instance, so each clears its Bundle before refilling it.
 */
package com.baidu.galdera.logic.music;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.logic.music.BaseMusicController;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.request.AlbumInfoRequest;
import com.baidu.carlife.radio.request.ProgramInfoRequest;
import com.baidu.carlife.radio.request.ProgramListRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicFeeder {
    private static final String TAG = "Feeder";

    public static final int ACTION_START = 1;
    public static final int ACTION_PAUSE = 2;
    public static final int ACTION_STOP = 3;
    public static final int NEXT = 4; //下一首

    /**
     * Last action passed to reportAction, returned by getAction; ACTION_START until the first
     * report.
     */
    private int action = ACTION_START;
    private ProgramInfoRequest eventTask;
    private ProgramListRequest feedbackTask;
    private AlbumInfoRequest favoriteTask;
    private Bundle feedbackParams = new Bundle();
    private Bundle favoriteParams = new Bundle();
    /**
     * Only assigned in reportFavorite, where it falls back to String.valueOf(4) while null.
     */
    private String currentChannelId = null;

    private MusicFeeder() {
        this.eventTask = new ProgramInfoRequest();
        this.feedbackTask = new ProgramListRequest();
        this.favoriteTask = new AlbumInfoRequest();
    }

    /**
     * The instance is built once, when getInstance first touches this holder class and the JVM
     * initializes it.
     */
    private static class InstanceHolder {
        private static final MusicFeeder INSTANCE = new MusicFeeder();
    }

    public static MusicFeeder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public int getAction() {
        return action;
    }

    public void reportAction(int action, BaseMusicController controller) {
        // Stored before any early return, so getAction reflects the action even when nothing is
        // sent.
        this.action = action;
        // Clearing matters: the data_type check further down must not see a value left by the
        // previous call.
        feedbackParams.clear();
        JSONObject dataJson = new JSONObject();
        MusicSongModel song = MusicPlayController.getInstance().getCurrentSong();
        if (song == null) {
            return;
        }

        MusicAlbumModel currentRadioAlbum = RadioManager.getInstance().getCurrentPlaylist().getCurrentAlbum();
        MusicAlbumModel currentAlbum = MusicPlayController.getInstance().getCurrentAlbum();
        LogUtil2.debug(TAG, "执行上报：action：" + action + ";song:" + song.name + ";currentRadioAlbum:"
                + (currentRadioAlbum != null ? currentRadioAlbum.mAlbumName : "null") + ";CurAlbumModel:"
                + (currentAlbum != null ? currentAlbum.mCategoryName : "null"));

        // Songs with format 999 update the action but send no report.
        if (song.getFormat() == 999) {
            return;
        }

        // 新闻用电台播放，有声用专辑播放
        if(currentRadioAlbum != null && TextUtils.equals(currentRadioAlbum.mID, String.valueOf(4))) {
            LogUtil2.debug(TAG, "执行上报：新闻");
            feedbackParams.putString("data_type", "news_feedback");
        }
        else if(currentAlbum != null){
            // An album whose id is "3" is skipped before any data_type is set, so no report is
            // sent.
            if(TextUtils.equals(currentAlbum.mID, "3")) {
                return;
            }
            feedbackParams.putString("data_type", "audio_feedback");
            try {
                dataJson.put("category", currentAlbum.mCategoryName);
                dataJson.put("episode", song.episode);
                // album_id is added only when present; null and empty ids are both left out.
                if(song.albumId != null && !song.albumId.isEmpty()) {
                    dataJson.put("album_id", song.albumId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil2.debug(TAG, "执行上报：有声");
        }
        // 没有数据类型时不上报
        if(TextUtils.isEmpty(feedbackParams.getString("data_type"))) {
            return;
        }

        try {
            // Runs before id and duration are added, so a JSONException here skips those fields,
            // yet the partial data is still sent.
            fillActionData(action, dataJson);
            dataJson.put("id", song.id);
            dataJson.put("duration", String.valueOf(song.duration));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        feedbackParams.putString("data", dataJson.toString());
        LogUtil2.debug(TAG, "执行上报：参数：" + feedbackParams.toString());
        // Calls HttpClient2.cancelAll() before each feedback request runs.
        HttpClient2.cancelAll();
        getFeedbackTask().execute(getFeedbackParams(song));
    }

    private Bundle getFeedbackParams(MusicSongModel song) {
        return feedbackParams;
    }

    public void reportFavorite(MusicSongModel song) {
        favoriteParams.clear();
        favoriteParams.putString("type", song.type);
        String channelId = RadioManager.getInstance().getCurrentPlaylist().getPlayListId();
        favoriteParams.putString("channel_id", channelId);
        favoriteParams.putString("item_id", song.id);
        favoriteParams.putString("favorite", String.valueOf(song.favorite));
        if(song.albumId != null && !song.albumId.isEmpty()) {
            favoriteParams.putString("album_id", song.albumId);
        }
        // duration is included only when below 1: a duration of 0 is sent, while 200 is omitted.
        if (song.duration < 1) {
            favoriteParams.putString("duration", String.valueOf(song.duration));
        }

        long playTime = PlayTimeCalculator.getInstance().getElapsedTime();
        favoriteParams.putString("play_time", String.valueOf(playTime));

        if (currentChannelId == null) {
            currentChannelId = String.valueOf(4);
        }
        // 频道与当前频道一致时通过反馈任务上报
        if (currentChannelId.equals(channelId)) {
            getFeedbackTask().execute(getFavoriteParams(song));
        }
        else {
            favoriteTask.execute(favoriteParams);
        }
    }

    private Bundle getFavoriteParams(MusicSongModel song) {
        return favoriteParams;
    }

    private ProgramInfoRequest getEventTask() {
        return eventTask;
    }

    private ProgramListRequest getFeedbackTask() {
        return feedbackTask;
    }

    private void fillActionData(int action, JSONObject data) throws JSONException {
        // Actions other than 1 to 4 add neither action_type nor play_time and leave the timer
        // untouched.
        switch (action) {
            case ACTION_START:
                data.put("action_type", String.valueOf(action));
                PlayTimeCalculator.getInstance().start();
                // On start the timer is restarted and play_time is sent empty, because no time has
                // passed yet.
                data.put("play_time", "");
                break;
            case ACTION_PAUSE:
            case ACTION_STOP:
            case NEXT:
                data.put("action_type", String.valueOf(action));
                // For pause, stop and next, the value returned when the timer stops is reported as
                // play_time.
                long time = PlayTimeCalculator.getInstance().stop();
                data.put("play_time", String.valueOf(time));
                break;
        }
    }
}
