/*
 * Wraps the NavEngine singleton as the single entry point for muting, listener registration, audio
 * focus, speaker control and TTS playback. The play methods convert the engine result: an engine
 * result of 0 becomes -1 and any other result becomes 0. playTtsText first syncs the engine mute
 * state from GaldeRaSdk, and when muted it defers speech by 500 ms on the main thread. release
 * destroys the engine and then sends a voice configuration message through GaldeRaSdk.
 */
package com.baidu.galdera.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.baidunavis.behaviour.TtsDataListener;
import com.baidu.baidunavis.behaviour.TtsErrorListener;
import com.baidu.baidunavis.behaviour.TtsPauseListener;
import com.baidu.baidunavis.behaviour.TtsProgressListener;
import com.baidu.baidunavis.behaviour.TtsStateListener;
import com.baidu.baidunavis.model.NaviSessionManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.mapframework.tts.TTSInitializer;
import com.baidu.carlife.core.Logger;

/**
 * 导航/TTS控制
 */

public class TtsManager {
    /**
     * Bound to the main looper, so deferred speech runs on the main thread whichever thread called
     * playTtsText.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private TtsManager() {
    }

    public static TtsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is built the first time getInstance touches this class, and the
     * JVM makes that class initialization thread-safe.
     */
    private static class SingletonHolder {
        private static TtsManager INSTANCE = new TtsManager();
    }

    /**
     * 设置静音
     */
    public void setMuted(boolean muted) {
        NavEngine.getInstance().setMuted(muted);
    }

    /**
     * 设置环境检查事件回调
     */
    public void setChecker(Condition checker) {
        NavEngine.getInstance().setChecker(checker);
    }

    /**
     * 增加导航回调
     */
    public void setNavListener(TtsStateListener navEventListener) {
        NavEngine.getInstance().setTtsStateListener(navEventListener);
    }

    /**
     * 增加导航信息回调
     */
    public void setNavListener(TtsErrorListener navListener){
        NavEngine.getInstance().setTtsErrorListener(navListener);
    }

    /**
     * 增加voice播放接口
     */
    public void setNavListener(TtsProgressListener speechCallback) {
        NavEngine.getInstance().setTtsProgressListener(speechCallback);
    }

    /**
     * 信号回调
     */
    public void setNavListener(TtsDataListener gps) {
        NavEngine.getInstance().setTtsDataListener(gps);
    }

    /**
     * 增加acc状态变化的接口
     */
    public void setNavListener(TtsPauseListener navACCListener) {
        NavEngine.getInstance().setTtsPauseListener(navACCListener);
    }

    /**
     * 播放TTS语音提示
     */
    public synchronized int playSound(String content, int priority) {
        // A priority of 1 maps to true and any other value maps to false.
        return NavEngine.getInstance().speak(content, 1 == priority) == 0 ? -1 : 0;
    }


    /**
     * 播放TTS文本，静音设置开启时延迟500ms播报
     */

    public synchronized int playTtsText(String text, int delay) {
        // The mute state is copied to the engine on every call, before the mute check below.
        setMuted(GaldeRaSdk.getInstance().isMuted());
        Logger.log("BNTTSPlayer", "playVoiceTTSText " + text);
        // When muted, the text is spoken later through speak(text, true). The delay argument is
        // ignored, and 0 is returned before the outcome is known.
        if (GaldeRaSdk.getInstance().isMuted()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NavEngine.getInstance().speak(text, true);
                }
            }, 500);
            return 0;
        } else {
            // When not muted, the caller's delay goes to the engine.
            return NavEngine.getInstance().speakText(text, delay) == 0 ? -1 : 0;
        }
    }

    /**
     * 播放TTS文本
     */

    public synchronized int speakTtsText(String text, int delay) {
        setMuted(GaldeRaSdk.getInstance().isMuted());
        Logger.log("BNTTSPlayer", "playVoiceTTSText " + text);
        return NavEngine.getInstance().speakText(text, delay) == 0 ? -1 : 0;
    }

    /**
     * 播放TTS音频文件
     */
    public synchronized int playTtsFile(String fileName, int priority) {
        // Unlike playSound, the priority is passed to the engine unchanged.
        return NavEngine.getInstance().playFile(fileName, priority) == 0 ? -1 : 0;
    }

    /**
     * 停止TTS合成和播报
     */
    public void stop() {
        NavEngine.getInstance().stopTTS();
    }

    /**
     * 暂停TTS
     */
    public void pause() {
        NavEngine.getInstance().pause();
    }

    /**
     * 释放TTS资源并发送语音配置
     */
    public void release() {
        // The engine is destroyed first. sendVoiceConfig runs afterwards and uses only GaldeRaSdk,
        // not the engine.
        NavEngine.destory();
        this.sendVoiceConfig();
    }


    /**
     * 停止TTS播报，有上下文时一并关闭
     */
    public void shutdown() {
        // Playback is stopped before TTSInitializer is shut down. The shutdown is skipped when the
        // session has no context.
        NavEngine.getInstance().stopTTS();
        Context context = NaviSessionManager.getInstance().getContext();
        if (context != null) {
            TTSInitializer.shutdown(context);
        }
    }

    /**
     * 设置扬声器是否开启
     */
    public void setSpeakerEnabled(boolean openOrNot) {
        NavEngine.getInstance().setSpeakerEnabled(openOrNot);
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return NavEngine.getInstance().isTTSPlaying();
    }

    /**
     * 设置焦点状态
     *
     * @param hasFocus 是否具备焦点
     */
    public void setAudioFocus(boolean hasFocus) {
        NavEngine.getInstance().setAudioFocus(hasFocus);
    }

    /**
     * 查询是否具备焦点
     */
    public boolean hasAudioFocus() {
        return NavEngine.getInstance().hasAudioFocus();
    }

    /**
     * 构建并发送语音配置消息
     */
    public void sendVoiceConfig() {
        // The message is built by GaldeRaSdk.buildMessage and the full buffer length is written.
        byte[] data = GaldeRaSdk.getInstance().buildMessage(327686, 0);
        GaldeRaSdk.getInstance().writeVrBuffer(data, data.length);
    }

    /**
     * The check is handed to the engine through setChecker.
     */
    public interface Condition {
        boolean isEnabled();
    }

}
