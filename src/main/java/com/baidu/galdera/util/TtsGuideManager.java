/*
 * Speaks short voice-command tips through TTSPlayerManager: one for playing music, one for the
 * next track and one for voice wake-up. Each tip plays at most once per process and at most three
 * times in total, counted per key in the tts_guide SharedPreferences. While a tip is speaking,
 * wake-up is switched off in VrManager and AppInfo. pendingVrRestore records that the speech
 * callbacks must switch it back on when speech finishes or fails.
 */
package com.baidu.galdera.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.carlife.logic.voice.VrManager;
import com.baidu.che.codriver.tts.CustomSpeechListener;
import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.tts.client.SpeechError;

/**
 * TTS引导管理类
 *
 */
public class TtsGuideManager {

    public static final String TAG = "TTSGuideManager";

    /**
     * Once a flag is true, this instance never speaks that guide again, whatever the stored count.
     */
    private boolean musicPlayGuideShown = false;
    private boolean musicNextGuideShown = false;
    private boolean voiceWakeUpGuideShown = false;
    /**
     * Gate for playVoiceWakeUpGuide; false until enableVoiceWakeUpGuide is called.
     */
    private boolean voiceWakeUpEnabled = false;
    /**
     * True from a guide start that turned wake-up off until the finish or error that turns it back
     * on.
     */
    private boolean pendingVrRestore = false;

    public static final String PREF_NAME = "tts_guide";
    public static final String MUSIC_PLAY_KEY = "music_play";
    public static final String MUSIC_NEXT_KEY = "music_next";
    public static final String VOICE_WAKEUP_KEY = "voice_wakeup";

    public static final String VOICE_WAKEUP_TEXT = "下次唤醒我，试试说小度小度";
    public static final String MUSIC_PLAY_TEXT = "享受好音乐，下次唤醒小度说播放音乐";
    public static final String MUSIC_PLAY_TEXT_ALT = "享受好音乐，下次唤醒小度说播放音乐";
    public static final String MUSIC_NEXT_TEXT = "快捷操控，下次唤醒小度说下一首";
    public static final String MUSIC_NEXT_TEXT_ALT = "快捷操控，下次唤醒小度说下一首";

    private static class SingletonHolder {
        private static TtsGuideManager INSTANCE = new TtsGuideManager();
    }

    private TtsGuideManager() {
        // The holder's INSTANCE is still null while it runs this constructor, so only a second
        // construction, e.g. by reflection, throws.
        if (SingletonHolder.INSTANCE != null) {
            throw new IllegalStateException("TTSGuideManager SingleInstance Error !!!");
        }
    }

    public static TtsGuideManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 音乐播放语音引导
     */
    public void playMusicPlayGuide(Context context) {
        // Returns without speaking or counting when the car-link manager reports its service ready
        // and MixScreenManager reports isShowGaldera false.
        if (VivoCarLinkManager.getInstance().isVivoServiceReady() && !MixScreenManager.getInstance().isShowGaldera()) {
            LogUtil2.debug(TAG, "not play musicPlayGuide , showing vivo launcher");
            return;
        }
        LogUtil2.debug(TAG, "musicPlayGuide..." + musicPlayGuideShown);
        // Both branches use the same key and counter; the wake-up setting only picks which text
        // constant is passed.
        if (isVoiceEnabled()) {
            musicPlayGuideShown = handleGuide(context, MUSIC_PLAY_KEY, musicPlayGuideShown, MUSIC_PLAY_TEXT);
        } else {
            musicPlayGuideShown = handleGuide(context, MUSIC_PLAY_KEY, musicPlayGuideShown, MUSIC_PLAY_TEXT_ALT);
        }
    }

    /**
     * 音乐下一首语音引导
     */
    public void playMusicNextGuide(Context context) {
        if (VivoCarLinkManager.getInstance().isVivoServiceReady() && !MixScreenManager.getInstance().isShowGaldera()) {
            LogUtil2.debug(TAG, "not play musicPlayGuide , showing vivo launcher");
            return;
        }
        LogUtil2.debug(TAG, "musicNextGuide..." + musicNextGuideShown);
        if (isVoiceEnabled()) {
            musicNextGuideShown = handleGuide(context, MUSIC_NEXT_KEY, musicNextGuideShown, MUSIC_NEXT_TEXT);
        } else {
            musicNextGuideShown = handleGuide(context, MUSIC_NEXT_KEY, musicNextGuideShown, MUSIC_NEXT_TEXT_ALT);
        }
    }

    /**
     * 语音唤醒语音引导
     */
    public void playVoiceWakeUpGuide(Context context) {
        LogUtil2.debug(TAG, "voiceWakeUpGuide..." + voiceWakeUpGuideShown);
        // 如果当前不是开启语音唤醒，则不进行引导。
        if(!voiceWakeUpEnabled) {
            return;
        }
        // Reached only after enableVoiceWakeUpGuide has opened the gate checked above.
        voiceWakeUpGuideShown = handleGuide(context, VOICE_WAKEUP_KEY, voiceWakeUpGuideShown, VOICE_WAKEUP_TEXT);
    }

    /**
     * Returns the new shown flag for the caller to store. A stored count of 3 or an already-true
     * flag returns true without speaking. Otherwise the text is queued, the count is incremented
     * and committed synchronously, and true is returned even if speech later fails. Example: a
     * stored count of 2 speaks once more and writes 3, after which the guide stays silent across
     * restarts.
     */
    private boolean handleGuide(Context context, String key, boolean guideShown, String text) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int count = sp.getInt(key, 0);
        LogUtil2.debug(TAG, "handleGuide...count = " + count);

        // 累计达到3次，达标, 不再引导
        if (count == 3) {
            guideShown = true;
        }

        if (guideShown) {
            return guideShown;
        }

        // Cleared before each guide unless an earlier guide still holds wake-up off, so a finish or
        // error without a start does not switch wake-up back on.
        if (AppInfo.getInstance().isWakeUpEnabled()) {
            pendingVrRestore = false;
        }
        // Start turns wake-up off, and both finish and error restore it, so a failed utterance
        // does not leave wake-up disabled.
        TTSPlayerManager.getInstance().speak(text, new CustomSpeechListener() {
            @Override
            public void onSpeechStart(String s) {
                super.onSpeechStart(s);
                onGuideStarted();
            }

            @Override
            public void onSpeechFinish(String s) {
                super.onSpeechFinish(s);
                LogUtil2.debug(TAG, "speak finish, s: " + s);
                onGuideFinished();
            }

            @Override
            public void onError(String s, SpeechError speechError) {
                super.onError(s, speechError);
                LogUtil2.error(TAG, "speak error, s: " + s);
                onGuideFinished();
            }
        });

        // 累计次数写入
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, count + 1);
        editor.commit();

        return true;
    }

    public void enableVoiceWakeUpGuide() {
        voiceWakeUpEnabled = true;
    }

    public void disableVoiceWakeUpGuide() {
        voiceWakeUpEnabled = false;
    }

    private void onGuideFinished() {
        // Restores wake-up only when onGuideStarted disabled it: re-enables it in VrManager and
        // AppInfo, then starts listening again.
        if (pendingVrRestore) {
            pendingVrRestore = false;
            VrManager.getInstance().setWakeUpEnabled(true);
            AppInfo.getInstance().setWakeUpEnabled(true);
            VrManager.getInstance().startWakeUp();
        }
    }

    private void onGuideStarted() {
        // Acts only when wake-up is on, so a user who had it off is not switched on afterwards.
        if (AppInfo.getInstance().isWakeUpEnabled()) {
            pendingVrRestore = true;
            VrManager.getInstance().setWakeUpEnabled(false);
            AppInfo.getInstance().setWakeUpEnabled(false);
            VrManager.getInstance().stopWakeUp();
        }
    }

    private boolean isVoiceEnabled() {
        return AppInfo.getInstance().isWakeUpEnabled();
    }
}
