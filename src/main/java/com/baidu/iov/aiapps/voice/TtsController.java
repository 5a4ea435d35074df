/*
 * Turns speak and stop requests into voice-output request strings keyed by a message id, falling
 * back to a fixed default id. Each speak first runs the stop step for the same id. Every entry
 * point records in isFlushing whether the latest speech may be interrupted, and the stop calls
 * reset it to false. A single shared instance comes from a lazily loaded holder class.
 */
package com.baidu.iov.aiapps.voice;

import android.text.TextUtils;

/**
 * TTS的控制管理类
 */
public class TtsController {
    private final String TAG = TtsController.class.getSimpleName();
    private final String MSG_ID = "aiapp_tts_control";
    public static final String STATE_STOPPED = "STOPPED";
    public static final String STATE_PLAYING = "PLAYING";
    public static final String STATE_FINISHED = "FINISHED";
    public static final String STATE_ERROR = "ERROR";
    /**
     * Public and unsynchronized; it holds the flush flag from the most recent speak call.
     */
    public boolean isFlushing;

    public TtsController(){}


    public static TtsController getInstance() {
        return TtsControllerHolder.INSTANCE;
    }

    private static class TtsControllerHolder {
        /**
         * Created when getInstance first loads the holder class, which the JVM does once and in a
         * thread-safe way.
         */
        private static TtsController INSTANCE = new TtsController();
    }

    public void speak(String text, boolean flush) {
        isFlushing = flush;
        sendSpeak(text, MSG_ID);
    }

    public void speakWithMsgId(String text, String messageId, boolean flush) {
        isFlushing = flush;
        sendSpeak(text, messageId);
    }

    public void stopTts(String messageId) {
        isFlushing = false;
        // A null or empty id falls back to MSG_ID; for example, stopTts("") targets
        // aiapp_tts_control.
        if (!TextUtils.isEmpty(messageId)) {
            sendStop(messageId);
        } else {
            sendStop(MSG_ID);
        }
    }

    public void stopTts() {
        sendStop(MSG_ID);
        isFlushing = false;
    }

    public void onConnected() {
    }

    /**
     * TTS播报指令
     *
     * @param text      待播报的文本
     * @param messageId 文本id
     */
    private void sendSpeak(String text, String messageId) {
        // The stop step for this same id runs before the speak payload is formed.
        this.sendStop(messageId);
        // The header names SpeakTts in the voice_output namespace; the payload asks for offline
        // mode, with the text as its content.
        final String str = "{"
                + "\"header\":"
                + "{"
                + "\"dialogRequestId\":\"\","
                + "\"messageId\":" + messageId + ","
                + "\"name\":\"SpeakTts\","
                + "\"namespace\":\"local.ai.dueros.device_interface.voice_output\""
                + "},"
                + "\"payload\":"
                + "{"
                + "\"audio\":"
                + "{"
                + "\"loop\":\"\","
                + "\"name\":\"SpeakTts\""
                + "},"
                + "\"mode\":\"offline\","
                + "\"state\":\"\","
                + "\"text\":{"
                + "\"content\":\"" + text + "\""
                + "},"
                + "\"type\":\"text\""
                + "}"
                + "}";
    }

    /**
     * 停止tts播放
     *
     * @param messageId 文本id
     */
    private void sendStop(String messageId) {
        // Uses the same header layout as speak, but names SpeakStopRequest and has an empty
        // payload.
        final String str = "{"
                + "\"header\":"
                + "{"
                + "\"dialogRequestId\":\"\","
                + "\"messageId\":" + messageId + ","
                + "\"name\":\"SpeakStopRequest\","
                + "\"namespace\":\"local.ai.dueros.device_interface.voice_output\""
                + "},"
                + "\"payload\":"
                + "{"
                + "}"
                + "}";
    }
}
