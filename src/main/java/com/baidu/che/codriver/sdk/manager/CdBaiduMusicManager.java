/*
 * Sends voice commands for music and radio to the radio app as broadcasts and tracks whether it is
 * playing. Each command builds an Intent, and sendBroadcast restricts it to the radio package.
 * Most commands then call postDelayDoEvent, which arms a 5000 ms timeout through the shared
 * Handler. Either the timeout runnable or an explicit handleCallback call ends the wait, and
 * handleCallback always cancels the pending runnable first. Search commands pass their spoken text
 * to handleCallback before broadcasting, and an extra payload is added when RadioUtil reports the
 * new radio version.
 */
package com.baidu.che.codriver.sdk.manager;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import cn.zenrevik.autosdk.api.PlayerStatus;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.music.MusicModel;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.util.RadioUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度云音乐实际操作的类
 */

public class CdBaiduMusicManager {

    private static final String TAG = CdBaiduMusicManager.class.getSimpleName();
    // 未登录状态码
    public static final int UN_LOGGED = 6001;

    /**
     * Timeout in milliseconds passed to Handler.postDelayed, so 5 * 1000 gives five seconds.
     */
    public static final int DELAY_TIME = 5 * 1000;
    /**
     * Content equal to either spelling of this word is treated like empty content by
     * handleCallback.
     */
    private static final String BUBBLE_LOWER = "bubble";
    private static final String BUBBLE_UPPER = "BUBBLE";

    /**
     * Written only through setPlayerStatus and read by isPlaying, so it stays INIT until an
     * outside caller reports a status.
     */
    private PlayerStatus mPlayerStatus = PlayerStatus.INIT;
    /**
     * Created with the no-argument constructor when the singleton is built, so it posts to the
     * Looper of the thread that first calls getInstance.
     */
    private Handler mHandler = new Handler();
    /**
     * One shared runnable for every command, so handleCallback's removeCallbacks cancels every
     * pending timeout at once.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogUtil2.debug(TAG, "postDelayed");
            // When the timeout fires, this acts as an empty callback: error 0, no command and no
            // content.
            handleCallback(0, "", "");
        }
    };

    private static class BaiduMusicManagerHolder {
        private static CdBaiduMusicManager instance = new CdBaiduMusicManager();
    }

    public static CdBaiduMusicManager getInstance() {
        return BaiduMusicManagerHolder.instance;
    }

    /**
     * Posting again before a callback adds another pending copy; the first copy to run calls
     * handleCallback, which removes the others.
     */
    public void postDelayDoEvent(int time) {
        mHandler.postDelayed(runnable, time);
    }

    /**
     * Reports the spoken text as the callback content, so any pending timeout is cancelled before
     * a search is broadcast.
     */
    public void handleDifferentTTS(String tts) {
        LogUtil2.debug(TAG, "tts = " + tts);
        handleCallback(0, "", tts);
    }

    public void setPlayerStatus(PlayerStatus playerStatus) {
        mPlayerStatus = playerStatus;
    }

    public boolean isPlaying() {
        return mPlayerStatus == PlayerStatus.PLAYING;
    }

    // 音乐操作callback，需要包含errorCode\content\cmd，分别为错误码，提示信息，需要执行的命令
    public void handleCallback(int errorCode, String cmd, String content) {
        // Cancelled first so a callback that has already arrived is not followed by the timeout's
        // empty callback.
        mHandler.removeCallbacks(runnable);
        LogUtil2.debug(TAG, "handleCallback()  errorCode = " + errorCode + ", cmd"
                + " = " + cmd + ", tip = " + content);
        // Skips null, empty and bubble content in either letter case.
        if (!TextUtils.isEmpty(content) && !TextUtils.equals(content, BUBBLE_UPPER) &&
                !TextUtils.equals(content, BUBBLE_LOWER)) {
            GalderaConversationBaseModel multiRoundsAnswerModel = new GalderaConversationBaseModel();
            multiRoundsAnswerModel.state = 2; // STATE_QUIT: the dialog ends after it
            multiRoundsAnswerModel.content = content;
        }
    }

    public void openCarRadio() {
        Intent intent = new Intent("com.baidu.car.radio.START");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
        LogUtil2.debug(TAG, "openCarRadio by broadcast");
        postDelayDoEvent(DELAY_TIME);
    }

    /**
     * Returns "6001" when the music errno equals UN_LOGGED. Otherwise it returns the JSON text
     * built so far, even after a parse error: invalid rawJsonResult gives "{}", and a missing
     * "results" path gives {"type":"music"}.
     */
    private String createBaiduRadioParam(MusicModel option) {
        JSONObject param = new JSONObject();

        try {
            JSONObject data = new JSONObject(option.rawJsonResult);
            param.put("type", "music");
            JSONArray jsonArray = new JSONArray();
            // Follows merged_res, semantic_form, the first entry of results, object and then
            // music; a missing step throws JSONException and ends the parse.
            JSONObject musicData = data.getJSONObject("merged_res")
                    .getJSONObject("semantic_form").getJSONArray("results").
                            getJSONObject(0).getJSONObject("object").getJSONObject("music");
            JSONArray array = musicData.getJSONArray("list");
            param.put("error", musicData.getInt("errno"));

            if (UN_LOGGED == musicData.getInt("errno")) {
                return "6001";
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = (JSONObject) array.get(i);
                // Each entry is changed in place; the new keys are added beside the source keys,
                // and a missing source key becomes an empty string through optString.
                obj.put("id", obj.optString("id"));
                obj.put("title", obj.optString("name"));
                obj.put("artist", obj.optString("albumArtistName"));
                obj.put("cover_url", obj.optString("coverUrl"));
                obj.put("play_url", obj.optString("mediaUrl"));
                obj.put("album_id", "");
                jsonArray.put(i, obj);
            }

            param.put("list", jsonArray);
            LogUtil2.debug(TAG, "radioParam = " + param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param.toString();
    }

    public void searchMusic(MusicModel option, CdMusicManager.MusicTool.OnSearchResultListener listener) {
        LogUtil2.debug(TAG, "searchMusic");
        handleDifferentTTS(option.tts);

        Intent intent = new Intent("com.baidu.car.radio.QUERY");
        if (RadioUtil.isNewRadioVersion()) {
            String param = createBaiduRadioParam(option);
            // A returned "6001" means the user is not logged in, so the user hears a login prompt
            // and nothing is broadcast.
            if ("6001".equals(param)) {
                handleCallback(0, "com.baidu.car.radio.QUERY", "请先登录QQ音乐");
                return;
            }
            intent.putExtra("audio_list", param);
            intent.putExtra("query", option.query);
            intent.putExtra("uuid", CoDriverUtil.getCuid());
            intent.putExtra("albumArtistName", option.albumArtistName);
            intent.putExtra("name", option.name);
            intent.putExtra("logid", option.logid);
        } else {
            // The older radio version gets the unparsed result and does its own parsing.
            intent.putExtra("rawText", option.rawJsonResult);
        }
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
    }

    public void play() {
        // The app is brought up before play, prev, next and change broadcasts when CdMusicManager
        // says it needs launching.
        if (CdMusicManager.getInstance().isNeedLaunchApp()) {
            CdMusicManager.getInstance().turnUpApp();
        }

        Intent intent = new Intent("com.baidu.car.radio.PLAY");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
        LogUtil2.debug(TAG, "play");
        postDelayDoEvent(DELAY_TIME);
    }

    public void play(int index) {
        Intent intent = new Intent("com.baidu.car.radio.PLAY_PUB_VOICE");
        intent.putExtra("type", 6);
        intent.putExtra("param", index);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
        LogUtil2.debug(TAG, "play index = " + index);
        postDelayDoEvent(DELAY_TIME);
    }

    public void pause() {
        Intent intent = new Intent("com.baidu.car.radio.PAUSE");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
        LogUtil2.debug(TAG, "pause");
        postDelayDoEvent(DELAY_TIME);
    }

    public void stop() {
        Intent intent = new Intent("com.baidu.car.radio.EXIT");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
        LogUtil2.debug(TAG, "stop");
        postDelayDoEvent(DELAY_TIME);
    }

    public void prev() {
        if (CdMusicManager.getInstance().isNeedLaunchApp()) {
            CdMusicManager.getInstance().turnUpApp();
        }

        Intent intent = new Intent("com.baidu.car.radio.PRE");
        if (RadioUtil.isNewRadioVersion()) {
            intent.putExtra("audio_list", "");
            intent.putExtra("uuid", CoDriverUtil.getCuid());
        }
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
        LogUtil2.debug(TAG, "prev");
        // Ends the wait at once instead of arming the five-second timeout.
        handleCallback(0, "", "");
    }

    public void next() {
        if (CdMusicManager.getInstance().isNeedLaunchApp()) {
            CdMusicManager.getInstance().turnUpApp();
        }

        Intent intent = new Intent("com.baidu.car.radio.NEXT");
        if (RadioUtil.isNewRadioVersion()) {
            intent.putExtra("audio_list", "");
            intent.putExtra("uuid", CoDriverUtil.getCuid());
        }
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
        LogUtil2.debug(TAG, "next");
        handleCallback(0, "", "");
    }

    public void switchMode(int mode) {
        Intent intent = new Intent("com.baidu.car.radio.SWITCHMODE");
        LogUtil2.debug(TAG, "switchMode--mode=" + mode);
        // The key of the mode extra depends on the radio version; the value is passed as given.
        if (RadioUtil.isNewRadioVersion()) {
            intent.putExtra("play_mode", mode);
        } else {
            intent.putExtra("SWITCHMODE", mode);
        }
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
        LogUtil2.debug(TAG, "switchMode");
        postDelayDoEvent(DELAY_TIME);
    }

    public void change() {
        if (CdMusicManager.getInstance().isNeedLaunchApp()) {
            CdMusicManager.getInstance().turnUpApp();
        }

        Intent intent = new Intent("com.baidu.car.radio.CHANNEL");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
        LogUtil2.debug(TAG, "change");
        postDelayDoEvent(DELAY_TIME);
    }

    public void switchChannel(int id) {
        Intent intent = new Intent("com.baidu.car.radio.CHANNEL");
        intent.putExtra("channelId", id);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
        LogUtil2.debug(TAG, "switchChannel--id=" + id);
        postDelayDoEvent(DELAY_TIME);
    }

    public void searchSoundProgram(Map<String, String> onlineRadio) {
        LogUtil2.debug(TAG, "searchSoundProgram");
        // A null map throws here; a missing key only leaves that extra null.
        handleDifferentTTS(onlineRadio.get("tts"));

        Intent intent = new Intent("com.baidu.car.radio.OPEN_PRIVATE_RADIO");
        if (RadioUtil.isNewRadioVersion()) {
            intent.putExtra("query", onlineRadio.get("query"));
            intent.putExtra("audio_list", onlineRadio.get("audio_list"));
            intent.putExtra("uuid", CoDriverUtil.getCuid());
        } else {
            intent.putExtra("rawText", onlineRadio.get("rawText"));
        }

        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
    }

    public void like(boolean isLike) {
        LogUtil2.debug(TAG, "like() isLike = " + isLike);
        Intent intent = new Intent("com.baidu.car.radio.LIKE");
        // One LIKE action carries add or delete as text, while the two-argument overload sends a
        // PLAY_PUB_VOICE type chosen by isLike.
        intent.putExtra("operate", isLike ? "add" : "delete");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);

        postDelayDoEvent(DELAY_TIME);
    }

    public void like(boolean isLike, int radioId) {
        LogUtil2.debug(TAG, "like() isLike = " + isLike);
        Intent intent = new Intent("com.baidu.car.radio.PLAY_PUB_VOICE");
        intent.putExtra("type", isLike ? 2 : 4);
        intent.putExtra("param", radioId);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
        postDelayDoEvent(DELAY_TIME);
    }

    public void handleSpecialCmd() {
        LogUtil2.debug(TAG, "handleSpecialCmd");

        // 恢复播放，唤醒app
        Intent intent = new Intent("com.baidu.car.radio.PLAY_MUSIC");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);

        postDelayDoEvent(DELAY_TIME);
    }

    public void schedule(int operate) {
        // Passes 0, so the broadcast carries only the operate extra.
        schedule(operate, 0);
    }

    public void schedule(int operate, int param) {
        LogUtil2.debug(TAG, "schedule with: type = " + operate + ", progress = " + param);
        Intent intent = new Intent("com.baidu.car.radio.PLAY_PROGRESS_CONTROL");
        intent.putExtra("operate", operate);
        // Only a positive param is sent, and it is boxed as a Long; zero or a negative value
        // leaves the extra out.
        if (param > 0) {
            intent.putExtra("param", Long.valueOf(param));
        }
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
    }

    public void subscribe(int type, int operate) {
        LogUtil2.debug(TAG, "subscribe() -- subscribe control ");
        Intent intent = new Intent("com.baidu.car.radio.COMMON_OPERATE_CMD");
        intent.putExtra("type", type);
        intent.putExtra("operate", operate);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
    }

    private void sendBroadcast(Intent intent) {
        // setPackage limits delivery to one package, and the FLAG_INCLUDE_STOPPED_PACKAGES set by
        // every caller lets it reach the package while it is stopped.
        intent.setPackage("com.baidu.car.radio");
        CoDriverApplication.getContext().sendBroadcast(intent);
    }
}
