/*
 * Drives the voice flow for incoming chat messages: each play, music, navigation or reply method
 * stores a message or contact, speaks a prompt, and opens the matching listening scene in
 * WechatSpeechAdapter once the prompt ends. The adapter then calls back through onPlay, onReply or
 * onCancel, which act on the stored message or contact. init must run once before any other call,
 * because speechAdapter stays null until then. A failed or paused prompt, and any cancel, stops
 * speech and reports the end to ContactManager.
 */
package com.baidu.carlife.wechat.speech;

import com.baidu.baidunavis.behaviour.TtsPauseListener;
import com.baidu.carlife.wechat.entity.Contact;
import com.baidu.carlife.wechat.entity.ContactManager;
import com.baidu.carlife.wechat.entity.Msg;
import com.baidu.carlife.wechat.common.log.Logger2;

public class SpeechManager implements WechatSpeechAdapter.SpeechCallback {

    /**
     * Created in init; it owns the scene state and timeouts, and calls this class back.
     */
    private WechatSpeechAdapter speechAdapter;

    // 上一条播放的消息
    private Msg pendingMessage;
    // 待回复的联系人
    private Contact pendingContact;

    private SpeechManager() {
    }

    /**
     * Holder class: INSTANCE is built on the first getInstance call, and class loading makes that
     * thread-safe.
     */
    private static class SingletonHolder {
        private static final SpeechManager INSTANCE = new SpeechManager();
    }

    public static SpeechManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init() {
        speechAdapter = new WechatSpeechAdapter();
        speechAdapter.setCallback(this);
        speechAdapter.registerCommands();
    }

    public void clear() {
        speechAdapter.clear();
    }


    /**
     * 播报消息
     */
    @Override
    public void onPlay() {
        Logger2.i("");
        // Without a stored message there is nothing to play, so the voice session ends as a
        // cancel.
        if (pendingMessage != null) {
            ContactManager.getInstance().playMsg(pendingMessage);
        } else {
            onCancel();
        }
    }

    /**
     * 回复消息
     */
    @Override
    public void onReply() {
        resendLast();
    }

    /**
     * 取消语音
     */
    @Override
    public void onCancel() {
        Logger2.i("");
        // Clearing the adapter first drops any pending scene timeout, so it cannot fire a second
        // cancel later.
        clear();
        TtsHelper.stopTTS();
        ContactManager.getInstance().onSpeechFinished();
    }


    /**
     * 播报消息
     */
    public void playMessage(Msg msg, String tip) {
        pendingMessage = msg;
        TtsHelper.stopTTS();
        // The listener acts once: each branch unregisters it before acting, so later speech does
        // not reopen the scene.
        TtsHelper.setTtsListener(new TtsPauseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                TtsHelper.setTtsListener(null);
                // The play scene and its 12000 ms timeout start only once the prompt has finished.
                speechAdapter.startPlayScene();
            }

            @Override
            public void onPause() {
                TtsHelper.setTtsListener(null);
                onCancel();
            }
        });
        // A negative result means speaking did not start, so the listener is removed and the
        // session is cancelled at once.
        if (TtsHelper.speakText(tip) < 0) {
            TtsHelper.setTtsListener(null);

            onCancel();
        }
    }

    /**
     * 播报音乐类消息
     */
    public void playMusicMessage(Msg msg, String tip) {
        // Same flow as playMessage, but the music scene opens after the prompt.
        pendingMessage = msg;
        TtsHelper.stopTTS();
        TtsHelper.setTtsListener(new TtsPauseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                TtsHelper.setTtsListener(null);
                speechAdapter.startMusicScene();
            }

            @Override
            public void onPause() {
                TtsHelper.setTtsListener(null);
                onCancel();
            }
        });
        if (TtsHelper.speakText(tip) < 0) {
            TtsHelper.setTtsListener(null);
            onCancel();
        }
    }

    /**
     * 播报导航类消息
     */
    public void navigateMessage(Msg msg, String tip) {
        // Same flow as playMessage, but the navigation scene opens after the prompt.
        pendingMessage = msg;
        TtsHelper.stopTTS();
        TtsHelper.setTtsListener(new TtsPauseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                TtsHelper.setTtsListener(null);
                speechAdapter.startNaviScene();
            }

            @Override
            public void onPause() {
                TtsHelper.setTtsListener(null);
                onCancel();
            }
        });
        if (TtsHelper.speakText(tip) < 0) {
            TtsHelper.setTtsListener(null);
            onCancel();
        }
    }

    /**
     * 准备回复消息
     */
    public void replyMessage(Contact contact, String tip) {
        Logger2.i("");
        // Stores the contact for onReply; unlike the play methods, pendingMessage is left
        // unchanged.
        pendingContact = contact;
        TtsHelper.stopTTS();
        TtsHelper.setTtsListener(new TtsPauseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                TtsHelper.setTtsListener(null);
                speechAdapter.startReplyScene();
            }

            @Override
            public void onPause() {
                TtsHelper.setTtsListener(null);
                onCancel();
            }
        });
        if (TtsHelper.speakText(tip) < 0) {
            TtsHelper.setTtsListener(null);
            onCancel();
        }
    }

    /**
     * 微信发语音
     */
    public void sendContact(Contact contact) {
        Logger2.i("");
        pendingContact = contact;
        // Starts voice input addressed to this contact straight away, with no prompt and no scene
        // timeout.
        speechAdapter.startWechatVoice(contact);
    }

    /**
     * 继续回复上一条消息
     */
    public void resendLast() {
        // Reached from the reply scene's 回复 command; with no contact stored yet, the session is
        // cancelled.
        if (pendingContact != null) {
            sendContact(pendingContact);
        } else {
            onCancel();
        }
    }
}
