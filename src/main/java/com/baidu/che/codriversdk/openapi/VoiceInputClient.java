/*
 * Starts and stops speech recognition in the app named by PACKAGE_NAME through explicit
 * broadcasts, and delivers results to a VoiceInputCallback receiver. Each start call sends the
 * caller's package, the prompt text, the floating-window flag and the callback's id, then
 * registers the callback for ACTION_CALLBACK on the given Context. The callback accepts only
 * intents whose id equals its getId(). It passes interim text to onUpdateTempResult and final text
 * to onUpdateRawText, and unregisters itself after the final result. stopInput2 tolerates the
 * receiver having already been removed that way.
 */
package com.baidu.che.codriversdk.openapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;

public class VoiceInputClient {
    private static final String TAG = "StandardCmdClient";
    private static final String PACKAGE_NAME = "com.baidu.che.codriver";
    /**
     * startInput2 and startRealtimeInput2 differ only in which of these two start actions they
     * send.
     */
    public static final String ACTION_START = "com.baidu.duerosauto.voice_input.start";
    public static final String ACTION_START_REALTIME = "com.baidu.duerosauto.voice_input_realtime.start";
    public static final String ACTION_STOP = "com.baidu.duerosauto.voice_input.stop";
    private static final String ACTION_CALLBACK = "com.baidu.duerosauto.voice_input.callback";
    private static final String KEY_PKG_NAME = "pkg_name";
    private static final String KEY_NEED_FLOAT_WINDOW = "need_float_window";
    private static final String KEY_HELLO_WORD = "hello_word";
    /**
     * Carries the callback's getId() out with the start request; VoiceInputCallback reads the same
     * key from each result and drops results whose id differs.
     */
    private static final String KEY_CALLBACK_ID = "callback_id";

    private static class InstanceHolder {
        private static VoiceInputClient instance = new VoiceInputClient();
    }

    public static VoiceInputClient getInstance(){
        return InstanceHolder.instance;
    }

    /**
     *  开始语音识别
     * @param helloWord: 提示语
     * @param needFloatWindow: 是否需要悬浮窗
     * @param voiceInputCallback: 语音识别回调
     */
    public void startInput2(Context context, String helloWord, VoiceInputCallback voiceInputCallback, boolean needFloatWindow) {
        // A callback with an empty id is rejected, because its own id check would drop every
        // result.
        if(context == null || voiceInputCallback == null || TextUtils.isEmpty(voiceInputCallback.getId())){
            LogUtil.d(TAG, "startInput() getId is null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_START);
        intent.putExtra(KEY_PKG_NAME,context.getPackageName());
        intent.putExtra(KEY_HELLO_WORD,helloWord);
        intent.putExtra(KEY_NEED_FLOAT_WINDOW,needFloatWindow);
        intent.putExtra(KEY_CALLBACK_ID, voiceInputCallback.getId());
        intent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(intent);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CALLBACK);
        // The receiver stays registered on this Context until a final result arrives or stopInput2
        // is called.
        context.registerReceiver(voiceInputCallback, filter);
        LogUtil.d(TAG, "startInput() helloWord = " + helloWord + ", needFloatWindow = " + needFloatWindow);
    }

    /**
     * 开始实时语音识别。
     * 有临时语音识别结果
     * @param helloWord: 提示语
     * @param needFloatWindow: 是否需要悬浮窗
     * @param voiceInputCallback: 语音识别回调
     */

    public void startRealtimeInput2(Context context, String helloWord, VoiceInputCallback voiceInputCallback, boolean needFloatWindow) {
        // The checks and extras are the same as in startInput2; only the action differs.
        if (context == null || voiceInputCallback == null || TextUtils.isEmpty(voiceInputCallback.getId())) {
            LogUtil.d(TAG, "startRealtimeInput() getid is null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_START_REALTIME);
        intent.putExtra(KEY_PKG_NAME, context.getPackageName());
        intent.putExtra(KEY_HELLO_WORD, helloWord);
        intent.putExtra(KEY_NEED_FLOAT_WINDOW, needFloatWindow);
        intent.putExtra(KEY_CALLBACK_ID, voiceInputCallback.getId());
        intent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(intent);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CALLBACK);
        context.registerReceiver(voiceInputCallback, filter);
        LogUtil.d(TAG, "startRealtimeInput() helloWord = " + helloWord + ", needFloatWindow = " + needFloatWindow);
    }

    /**
     * 取消语音识别
     * @param voiceInputCallback: 语音识别回调
     */
    public void stopInput2(Context context, VoiceInputCallback voiceInputCallback) {
        if(context == null || voiceInputCallback == null) {
            LogUtil.d(TAG, "stopInput() context or callback is null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_STOP);
        intent.putExtra(KEY_PKG_NAME,context.getPackageName());
        intent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(intent);
        // The callback may already have unregistered itself after a final result, and then
        // unregisterReceiver throws; the exception is caught and logged so the stop still
        // completes.
        try {
            context.unregisterReceiver(voiceInputCallback);
        } catch (Exception e) {
            LogUtil.e(TAG, "stopInput() Exception : " + e.toString());
        }
        LogUtil.d(TAG, "stopInput() succeed");
    }

    /**
     * Each result intent is read for both keys; if both are non-empty, the temporary query wins
     * and the final one is ignored for that intent.
     */
    public static final String KEY_TEMP_QUERY = "temp_query";
    public static final String KEY_FINAL_QUERY = "final_query";
    /**
     * 语音识别回调
     */
    public static abstract class VoiceInputCallback extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                String tempQuery = intent.getStringExtra(KEY_TEMP_QUERY);
                String finalQuery = intent.getStringExtra(KEY_FINAL_QUERY);
                String id = intent.getStringExtra(KEY_CALLBACK_ID);
                LogUtil.d(TAG, "onReceive() action = " + action + ", tempQuery = " + tempQuery + ", finalQuery = " + finalQuery + ", id = " + id);
                if (!TextUtils.equals(ACTION_CALLBACK, action)) {
                    return;
                }
                // An intent with no id, or with another callback's id, is ignored, so two
                // callbacks registered at once never see each other's results.
                if (TextUtils.isEmpty(id) || !TextUtils.equals(id, getId())) {
                    return;
                }
                // For example, temp "nav" with no final text calls onUpdateTempResult("nav"), and
                // empty temp with final "navigate home" calls onUpdateRawText and then
                // unregisters; if both are empty, nothing is called.
                if (!TextUtils.isEmpty(tempQuery)) {
                    onUpdateTempResult(tempQuery);
                } else if (!TextUtils.isEmpty(finalQuery)) {
                    onUpdateRawText(finalQuery);
                    //收到最终结果，识别结束，注销接收器避免多次回调。
                    context.unregisterReceiver(this);
                }
            } else {
                LogUtil.d(TAG, "onReceive() intent == null");
            }
        }
        /**
         * Must return a non-empty value that stays the same, because the start methods send it and
         * onReceive compares every result's id against it.
         */
        public abstract String getId();
        public abstract void onUpdateTempResult(String query);
        public abstract void onUpdateRawText(String query);
    }
}
