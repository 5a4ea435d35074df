/*
 * Tracks one voice-input session for an external input-method app and sends its recognition text
 * back by broadcast. startInput or startRealtimeInput opens a session in mode 1 or 2, tied to a
 * callback id, and may speak a greeting first; the floating window is shown when recognition mode
 * is entered. sendTempQuery and stopInput send partial and final text, tagged with that id, to the
 * package set by setCurrentPkg. stopInput closes the session by clearing the id and mode that gate
 * the other calls. Mode reads and writes are synchronized; the other fields are not.
 */
package com.baidu.che.codriver.openapi.voiceinput;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.che.codriver.subcribe.SubcriberManager;
import com.baidu.che.codriver.subcribe.UIStartThemeEvent;
import com.baidu.che.codriver.util.CoDriverUtil;

public class VoiceInputManager {

    private static final String TAG = "VoiceInputManager";

    private static class InstanceHolder {
        private static VoiceInputManager instance = new VoiceInputManager();
    }

    public static VoiceInputManager getInstance() {
        return InstanceHolder.instance;
    }

    public static final String ACTION_START = "com.baidu.duerosauto.voice_input.start";
    public static final String ACTION_START_REALTIME = "com.baidu.duerosauto.voice_input_realtime.start";
    public static final String KEY_NEED_FLOAT_WINDOW = "need_float_window";
    public static final String KEY_HELLO_WORD = "hello_word";
    public static final String KEY_CALLBACK_ID = "callback_id";

    public static final String ACTION_STOP = "com.baidu.duerosauto.voice_input.stop";
    public static final String KEY_FINAL_QUERY = "final_query";

    private static final String ACTION_CALLBACK = "com.baidu.duerosauto.voice_input.callback";
    public static final String KEY_TEMP_QUERY = "temp_query";

    private String currentPkg = null;  // 当前输入法app包名

    /**
     * Set only by a successful wakeup and cleared by stopInput; both query senders do nothing
     * while it is null or empty.
     */
    private String mCallbackId = null;  // 用于标识输入法的某次操作
    private int mInputMode = 0;         // 当前输入法的语音输入模式：0非语音输入模式，1精简模式，2实时模式
    /**
     * Read by enterAsrMode, possibly later from the TTS finish callback, which is why wakeup sets
     * it before speaking starts.
     */
    private boolean mNeedFloatWindow = false;

    public void startInput(String callbackId, String helloWord, boolean needFloatWindow) {
        wakeup(1, callbackId, helloWord, needFloatWindow);
    }

    public void startRealtimeInput(String callbackId, String helloWord, boolean needFloatWindow) {
        wakeup(2, callbackId, helloWord, needFloatWindow);
    }

    public void stopInput(String finalQuery) {
        LogUtil2.debug(TAG, "stopInput() finalQuery = " + finalQuery);

        setInputMode(0);

        // This must run before mCallbackId is cleared, because sendFinalQuery skips the broadcast
        // when the id is empty.
        sendFinalQuery(finalQuery);

        mCallbackId = null;

        // 收起悬浮窗
        stopFloatWindow();

        mNeedFloatWindow = false;
    }

    /**
     * 是否处于语音输入模式
     */
    public synchronized boolean isInputMode() {
        LogUtil2.debug(TAG, "isInputMode() mInputMode = " + mInputMode);
        return mInputMode != 0;
    }

    /**
     * 是否处于语音输入实时模式
     */
    public synchronized boolean isRealtimeInputMode() {
        LogUtil2.debug(TAG, "isInputMode() mInputMode = " + mInputMode);
        return mInputMode == 2;
    }

    /**
     * 输入法模式：给输入法发送临时结果，供实时显示
     */
    public void sendTempQuery(String tempQuery) {
        LogUtil2.debug(TAG, "sendTempQuery() query = " + tempQuery + ", mCallbackId = " + mCallbackId);
        // Partial text is dropped when it is empty or when no session is open.
        if (TextUtils.isEmpty(tempQuery) || TextUtils.isEmpty(mCallbackId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(ACTION_CALLBACK);
        intent.putExtra(KEY_TEMP_QUERY, tempQuery);
        intent.putExtra(KEY_CALLBACK_ID, mCallbackId);
        // Delivery is limited to the package last given to setCurrentPkg; that package is never
        // matched against the session.
        intent.setPackage(currentPkg);
        CoDriverUtil.getContext().sendBroadcast(intent);
    }

    public void setCurrentPkg(String pkg) {
        this.currentPkg = pkg;

        LogUtil2.debug(TAG, "setCurrentPkg() pkg = " + pkg);
    }

    private synchronized void setInputMode(int mode) {
        LogUtil2.debug(TAG, "setInputMode() mode = " + mode);
        mInputMode = mode;
    }

    private void sendFinalQuery(String finalQuery) {
        LogUtil2.debug(TAG, "sendFinalQuery() query = " + finalQuery + ", mCallbackId = " + mCallbackId);

        if (TextUtils.isEmpty(finalQuery) || TextUtils.isEmpty(mCallbackId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(ACTION_CALLBACK);
        intent.putExtra(KEY_FINAL_QUERY, finalQuery);
        intent.putExtra(KEY_CALLBACK_ID, mCallbackId);
        intent.setPackage(currentPkg);
        CoDriverUtil.getContext().sendBroadcast(intent);
    }

    /**
     * Returns without change when callbackId is empty or a session is already open, so a second
     * start never replaces the first. Example: startInput("a", ...) followed by
     * startRealtimeInput("b", ...) leaves mode 1 and id "a".
     */
    private void wakeup(int inputMode, String callbackId, String helloWord, boolean needFloatWindow) {
        LogUtil2.debug(TAG, "wakeup() inputMode = " + inputMode + ", helloWord = " + helloWord + ", needFloatWindow = " + needFloatWindow + ", callbackId = " + callbackId);

        if (TextUtils.isEmpty(callbackId)) {
            return;
        }

        // 处于输入法模式则不支持该操作
        if (isInputMode()) {
            return;
        }

        mNeedFloatWindow = needFloatWindow;

        if (TextUtils.isEmpty(helloWord)) {
            enterAsrMode();
        } else {
            // With a greeting, recognition mode is entered only from onSpeechFinish; onError only
            // logs, so the floating window is not shown after a failed greeting.
            CarLifeAudioTool.getInstance().getTtsTool().speak(
                    helloWord, customSpeechListener);
        }

        // Mode and id are set as soon as speak returns, not when speech ends, so isInputMode is
        // already true while the greeting plays.
        setInputMode(inputMode);

        mCallbackId = callbackId;
    }

    private ITtsTool.TtsPlayCallback customSpeechListener = new ITtsTool.TtsPlayCallback() {

        @Override
        public void onSpeechStart() {
            LogUtil2.debug(TAG, "onSpeechStart()");
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {

        }

        @Override
        public void onSpeechFinish() {
            LogUtil2.debug(TAG, "onSpeechFinish()");
            enterAsrMode();
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] data, int sampleRate, int audioFormat) {

        }

        @Override
        public void onError(int ttsError, String description) {
            LogUtil2.debug(TAG, "onError() msg = " + description);
        }

    };

    /**
     * Its only effect is showing the floating window when the current session asked for it.
     */
    private void enterAsrMode() {
        // 展示悬浮窗
        if (mNeedFloatWindow) {
            startFloatWindow();
        }
    }

    private void startFloatWindow() {
        LogUtil2.debug(TAG, "startFloatWindow()");

        SubcriberManager.publishThemeEvent(new UIStartThemeEvent(268));
    }

    private void stopFloatWindow() {
        LogUtil2.debug(TAG, "stopFloatWindow()");

        SubcriberManager.publishThemeEvent(new com.baidu.che.codriver.subcribe.UIStartThemeEvent(269));
    }

}
