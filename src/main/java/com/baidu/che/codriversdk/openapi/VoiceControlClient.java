/*
 * Sends one-way broadcasts to the app named by PACKAGE_NAME: one asks it to wake up with a given
 * wake word, and two start or stop speech recognition. Each method builds a new Intent, limits
 * delivery to that package with setPackage, and returns without waiting for any reply.
 */
package com.baidu.che.codriversdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.baidu.che.codriversdk.LogUtil;

public class VoiceControlClient {

    /**
     * DuerOS包名
     */
    private static final String PACKAGE_NAME = "com.baidu.che.codriver";

    /**
     * 给语音端发送唤醒命令。
     */
    public static final String ACTION_PTT_WAKEUP = "com.baidu.duerosauto.action.ptt_wakeup";
    /**
     * The wake word travels under this extra key. A null word is still put in unchanged.
     */
    private static final String KEY_HELLO_WORD = "hello_word";

    /**
     * 控制语音识别
     */
    public static final String ACTION_VR_ENABLE = "com.baidu.duerosauto.action.VR_CONTROL";
    /**
     * enableASR2 and disableASR2 send the same action and differ only in the value stored under
     * this key, CMD_START or CMD_STOP.
     */
    private static final String KEY_CMD = "cmd";
    private static final String CMD_STOP = "stop";
    private static final String CMD_START = "start";

    private static final String TAG = "b";

    /**
     * 获取VoiceControlClient实例
     *
     * @return VoiceControlClient实例
     */
    public static VoiceControlClient getInstance() {
        // The holder class is initialised on the first call, so the single instance is created
        // lazily. The JVM's class initialisation makes that happen once.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 唤醒语音
     *
     * @param userWakeUpWord 唤醒词
     */
    public void wakeup2(Context context, String userWakeUpWord) {
        LogUtil.d(TAG, "wakeup() helloWord = " + userWakeUpWord);
        Intent wakeupIntent = new Intent();
        wakeupIntent.setAction(ACTION_PTT_WAKEUP);
        wakeupIntent.putExtra(KEY_HELLO_WORD, userWakeUpWord);
        wakeupIntent.setPackage(PACKAGE_NAME);
        // sendBroadcast returns at once. The caller gets no sign of whether the other app received
        // or acted on the request.
        context.sendBroadcast(wakeupIntent);
    }

    /**
     * 唤醒状态下,打开语音
     */
    public void enableASR2(Context context) {
        LogUtil.d(TAG, "enableASR()");
        Intent enableIntent = new Intent();
        enableIntent.setAction(ACTION_VR_ENABLE);
        enableIntent.putExtra(KEY_CMD, CMD_START);
        enableIntent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(enableIntent);
    }


    /**
     * 唤醒状态下,关闭语音
     */
    public void disableASR2(Context context) {
        LogUtil.d(TAG, "disableASR()");
        Intent enableIntent = new Intent();
        enableIntent.setAction(ACTION_VR_ENABLE);
        enableIntent.putExtra(KEY_CMD, CMD_STOP);
        enableIntent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(enableIntent);
    }

    private static class InstanceHolder {
        private static VoiceControlClient INSTANCE = new VoiceControlClient();
    }
}
