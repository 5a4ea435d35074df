/*
 * Passes speech requests to the voice service and reacts to playback states, reopening recognition
 * after an utterance whose request asked for it. speak remembers the last request, and
 * onTtsStateChanged reads that request's enabled flag when a FINISHED state arrives.
 */
package com.baidu.iov.voice;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.voice.data.VslContent;

/**
 * 处理跟tts相关的一些状态通知
 */
public class TtsManager {
    private final String TAG = TtsManager.class.getSimpleName();

    //播放状态
    public static final String STATE_PLAYING = "PLAYING"; //正在播放中
    public static final String STATE_FINISHED = "FINISHED"; //正常播放完毕
    public static final String STATE_STOPPED = "STOPPED"; //播放被中止
    public static final String STATE_ERROR = "ERROR"; //播放失败

    /**
     * Holds the last request passed to speak. Nothing here clears it, so a later FINISHED notice
     * consults whichever request was spoken last.
     */
    private VslContent ttsRequest;

    private static class InstanceHolder {
        private static TtsManager instance = new TtsManager();
    }

    public static TtsManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * type is not read. state must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public void onTtsStateChanged(String type, String state) {
        Log.d(TAG, "==========tts state:" + state);
        switch (state) {
            case STATE_PLAYING:
                break;
            case STATE_FINISHED:
                // Only this branch acts. A request with enabled true that finishes reopens
                // listening, while STOPPED or ERROR leave it closed.
                if (ttsRequest != null && ttsRequest.enabled) {
                    ServiceProvider.provideVoice().openRecongNize();
                }
                break;
            case STATE_STOPPED:
                break;
            case STATE_ERROR:
                break;
            default:
                break;
        }
    }

    private void speakDefault(String content) {
        ServiceProvider.provideVoice().speak(content, false);
    }

    public void speak(VslContent request) {
        if (request != null) {
            ttsRequest = request;
            // A non-empty title selects the titled speak overload, and a null or empty title falls
            // back to the content-only call. enabled is passed in both cases.
            if (!TextUtils.isEmpty(request.title)) {
                ServiceProvider.provideVoice().speak(request.content, request.title, ttsRequest.enabled);
            } else {
                ServiceProvider.provideVoice().speak(request.content, ttsRequest.enabled);
            }
        }
    }

    public void speak2(VslContent request) { speak(request); }

    /**
     * Mirrors speak: a request with a title stops by that title, while a null request or an empty
     * title calls the untitled stopTts.
     */
    public void stopSpeak(VslContent request) {
        if (request != null) {
            if (!TextUtils.isEmpty(request.title)) {
                ServiceProvider.provideVoice().stopTts(request.title);
            } else {
                ServiceProvider.provideVoice().stopTts();
            }
        } else {
            ServiceProvider.provideVoice().stopTts();
        }
    }

}
