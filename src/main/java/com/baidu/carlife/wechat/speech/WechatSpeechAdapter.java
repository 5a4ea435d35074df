/*
 * Holds one listening scene at a time along with its timeout: enterScene records the scene and
 * posts a delayed main-thread message. Four recognizer command handlers, registered once by
 * registerCommands, act only when their intent arrives while their own scene is current. A
 * matching word calls SpeechCallback onPlay or onReply and any other word calls onCancel, with the
 * scene reset to null first so it answers only once. If no command arrives, the timeout message
 * resets the scene and calls onCancel. Commands are ignored while no user id is set.
 */
package com.baidu.carlife.wechat.speech;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.carlife.logic.codriver.adapter.CodriverAdapter;
import com.baidu.carlife.wechat.entity.Contact;
import com.baidu.carlife.wechat.entity.DataCenter;
import com.baidu.che.codriver.sdk.manager.CdAsrManager;
import com.baidu.che.codriver.sdk.model.CarlifeWechatModel;

public class WechatSpeechAdapter {

    /**
     * Wait for a command in the play, music and navigation scenes; for example, enterScene(Play)
     * at time t cancels at t+12000 ms unless a command removes the message first.
     */
    private static final long PLAY_TIMEOUT_MS = 12000;
    /**
     * Longer wait used only by the reply scene.
     */
    private static final long REPLY_TIMEOUT_MS = 20000;

    public enum Scene {
        Play,
        Music,
        Reply,
        Navi
    }

    /**
     * Handler message ids, one per scene, so each scene's timeout can be removed on its own.
     */
    private static final int MSG_PLAY_TIMEOUT = 4097;
    private static final int MSG_MUSIC_TIMEOUT = 4098;
    private static final int MSG_NAVI_TIMEOUT = 4099;
    private static final int MSG_REPLY_TIMEOUT = 4100;

    public interface SpeechCallback {
        void onPlay();

        void onReply();

        void onCancel();
    }

    /**
     * Must be set before any scene times out or a command matches, since both call it without a
     * null check.
     */
    private SpeechCallback callback;

    /**
     * Bound to the main looper, so timeouts run on the main thread whichever thread posted them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_TIMEOUT:
                case MSG_MUSIC_TIMEOUT:
                case MSG_NAVI_TIMEOUT:
                case MSG_REPLY_TIMEOUT:
                    // The scene is reset before the callback, so a command arriving afterwards
                    // finds no current scene and is ignored.
                    currentScene = null;
                    callback.onCancel();
                    break;
            }
        }
    };

    // 当前所在场景
    private Scene currentScene = null;

    public void setCallback(SpeechCallback callback) {
        this.callback = callback;
    }


    public void registerCommands() {
        registerPlayCommand();
        registerMusicCommand();
        registerNaviCommand();
        registerReplyCommand();
    }

    public void startPlayScene() {
        enterScene(Scene.Play);
    }

    public void startMusicScene() {
        enterScene(Scene.Music);
    }

    public void startNaviScene() {
        enterScene(Scene.Navi);
    }

    public void startReplyScene() {
        enterScene(Scene.Reply);
    }

    public void startWechatVoice(Contact contact) {
        // The model carries the contact's user name and display name, the same pairing
        // WechatToolImpl uses for search results.
        CarlifeWechatModel model = new CarlifeWechatModel(contact.getUserName(), contact.getShowName());
        CodriverAdapter.getInstance().startVrAndEnterWechatStatus(model);
    }

    /**
     * Resets the scene and drops all four timeouts; SpeechManager reaches this on every cancel.
     */
    public void clear() {
        currentScene = null;
        mHandler.removeMessages(MSG_PLAY_TIMEOUT);
        mHandler.removeMessages(MSG_MUSIC_TIMEOUT);
        mHandler.removeMessages(MSG_NAVI_TIMEOUT);
        mHandler.removeMessages(MSG_REPLY_TIMEOUT);
    }

    /**
     * Posts only this scene's timeout. A timeout already queued for any scene is dropped first, so
     * it cannot cancel the new scene.
     */
    private void enterScene(Scene scene) {
        clear();
        currentScene = scene;
        switch (currentScene) {
            case Play:
                mHandler.sendEmptyMessageDelayed(MSG_PLAY_TIMEOUT, PLAY_TIMEOUT_MS);
                break;
            case Music:
                mHandler.sendEmptyMessageDelayed(MSG_MUSIC_TIMEOUT, PLAY_TIMEOUT_MS);
                break;
            case Navi:
                mHandler.sendEmptyMessageDelayed(MSG_NAVI_TIMEOUT, PLAY_TIMEOUT_MS);
                break;
            case Reply:
                mHandler.sendEmptyMessageDelayed(MSG_REPLY_TIMEOUT, REPLY_TIMEOUT_MS);
                break;
        }
    }

    /**
     * Logged in means the stored user id is non-empty; null and "" both count as logged out.
     */
    private boolean isLoggedIn() {
        return !TextUtils.isEmpty(DataCenter.getInstance().getUserInfo().getUserId());
    }

    // 语音播报
    private void registerPlayCommand() {
        CdAsrManager.SceneCommand sceneCommand = new CdAsrManager.SceneCommand() {
            @Override
            public void onCommand(String intent, String word) {
                // Removed before any check, so every command delivered to this handler stops the
                // play timeout, even one that is then ignored.
                mHandler.removeMessages(MSG_PLAY_TIMEOUT);
                if (!isLoggedIn()) {
                    return;
                }
                // Acts only while the play scene is current; clearing currentScene before the
                // callback makes a second command in the same scene do nothing.
                if (currentScene == Scene.Play && TextUtils.equals(intent, "wechat_play")) {
                    currentScene = null;
                    if (TextUtils.equals(word, "播报")) {
                        callback.onPlay();
                    } else {
                        callback.onCancel();
                    }
                }
            }
        };
        // Registers the intent with its accepted words; the handler chooses between play and
        // cancel by word.
        sceneCommand.addCommand("wechat_play", "播报", "取消");
        CodriverAdapter.getInstance().registerSceneCommand(sceneCommand);
    }

    // 播放音乐
    private void registerMusicCommand() {
        CdAsrManager.SceneCommand sceneCommand = new CdAsrManager.SceneCommand() {
            @Override
            public void onCommand(String intent, String word) {
                mHandler.removeMessages(MSG_MUSIC_TIMEOUT);
                if (!isLoggedIn()) {
                    return;
                }
                if (currentScene == Scene.Music && TextUtils.equals(intent, "wechat_music")) {
                    currentScene = null;
                    // Either phrasing starts playback; callback.onPlay plays the stored message.
                    if (TextUtils.equals(word, "播放") ||
                            TextUtils.equals(word, "播放音乐")) {
                        callback.onPlay();
                    } else {
                        callback.onCancel();
                    }
                }
            }
        };
        sceneCommand.addCommand("wechat_music", "播放", "播放音乐", "取消");
        CodriverAdapter.getInstance().registerSceneCommand(sceneCommand);
    }

    // 开始导航
    private void registerNaviCommand() {
        CdAsrManager.SceneCommand sceneCommand = new CdAsrManager.SceneCommand() {
            @Override
            public void onCommand(String intent, String word) {
                mHandler.removeMessages(MSG_NAVI_TIMEOUT);
                if (!isLoggedIn()) {
                    return;
                }
                if (currentScene == Scene.Navi && TextUtils.equals(intent, "wechat_navi")) {
                    currentScene = null;
                    if (TextUtils.equals(word, "开始导航")) {
                        // The navigation scene uses the same onPlay callback, so 开始导航 plays the
                        // stored message through SpeechManager.
                        callback.onPlay();
                    } else {
                        callback.onCancel();
                    }
                }
            }
        };
        sceneCommand.addCommand("wechat_navi", "开始导航", "取消");
        CodriverAdapter.getInstance().registerSceneCommand(sceneCommand);
    }

    // 回复微信
    private void registerReplyCommand() {
        CdAsrManager.SceneCommand sceneCommand = new CdAsrManager.SceneCommand() {
            @Override
            public void onCommand(String intent, String word) {
                mHandler.removeMessages(MSG_REPLY_TIMEOUT);
                if (!isLoggedIn()) {
                    return;
                }
                if (currentScene == Scene.Reply && TextUtils.equals(intent, "wechat_reply")) {
                    currentScene = null;
                    if (TextUtils.equals(word, "回复")) {
                        // 回复 goes to onReply, which SpeechManager turns into voice input for the
                        // stored contact.
                        callback.onReply();
                    } else {
                        callback.onCancel();
                    }
                }
            }
        };
        sceneCommand.addCommand("wechat_reply", "回复", "取消");
        CodriverAdapter.getInstance().registerSceneCommand(sceneCommand);
    }
}
