/*
 * A singleton that tells other apps speech recognition is ready by broadcasting
 * ACTION_INIT_SUCCESS, optionally with an "extra" string. It also rejects wakeup requests while
 * VoiceInputManager reports voice input mode. The holder class creates the instance when
 * getInstance is first called.
 */
package com.baidu.che.codriver.openapi;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.openapi.voiceinput.VoiceInputManager;
import com.baidu.che.codriver.util.CoDriverUtil;

public class VrControlManager {

    private static final String TAG = "VrControlManager";

    public static final String ACTION_VR_ENABLE = "com.baidu.duerosauto.action.VR_CONTROL";
    public static final String KEY_EXTRA = "extra";

    public static final String ACTION_INIT_SUCCESS = "com.baidu.duerosauto.action.init_success";
    public static final String ACTION_PTT_WAKEUP = "com.baidu.duerosauto.action.ptt_wakeup";

    private static class InstanceHolder {
        private static VrControlManager instance = new VrControlManager();
    }

    public static VrControlManager getInstance() {
        return InstanceHolder.instance;
    }

    public void wakeup(String helloWord) {
        LogUtil2.debug(TAG, "wakeup() helloWord = " + helloWord);

        // 处于输入法模式则不支持该操作
        if (VoiceInputManager.getInstance().isInputMode()) {
            LogUtil2.error(TAG, "wakeup() isInputMode");
            return;
        }
    }

    /**
     * 语音识别相关模块初始化完成时调用，通知外面可以启动识别。
     */
    public void notifyInitSuccess() {
        // Sends the broadcast without the "extra" key.
        notifyInitSuccess(null);
    }

    /**
     * 语音识别相关模块初始化完成时调用，通知外面可以启动识别。
     *
     * @param extra 业务其它信息
     */
    public void notifyInitSuccess(String extra) {
        LogUtil2.debug(TAG, "notifyInitSuccess() extra = " + extra);

        Intent intent = new Intent();
        intent.setAction(ACTION_INIT_SUCCESS);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in apps that are in the stopped state get
        // the broadcast as well.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        // A null or empty extra leaves the key out, so receivers find no "extra" at all rather
        // than an empty value.
        if (!TextUtils.isEmpty(extra)) {
            intent.putExtra(KEY_EXTRA, extra);
        }

        CoDriverUtil.getContext().sendBroadcast(intent);
    }

}
