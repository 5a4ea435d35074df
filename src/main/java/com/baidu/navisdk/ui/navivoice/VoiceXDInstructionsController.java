/*
 * Handles a voice-assistant request to download and switch to a voice package. queryDownload
 * announces and stops if the task is already downloaded. In pro or light navigation it either asks
 * the user to confirm through an ASR response or calls startDownload; elsewhere it passes the task
 * id and confirmation flag in a Bundle to the voice page. startDownload closes the ASR dialog,
 * skips a task whose status is 1, registers the two nested listeners on the shared VoiceAction and
 * starts the download. The listeners speak failures, record statistics and then unregister
 * themselves.
 */
package com.baidu.navisdk.ui.navivoice;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.framework.interfaces.voice.VoiceDownloadListener;
import com.baidu.navisdk.framework.interfaces.voice.VoiceSwitchListener;
import com.baidu.navisdk.module.lightnav.controller.LightNaviManager;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceAction;
import com.baidu.navisdk.ui.navivoice.view.BNVoiceMainView;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrHelper;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.text.DecimalFormat;

/**
 * @description ASR 用户唤醒语音包安装替换
 */
public class VoiceXDInstructionsController {

    public static final String TAG = "voice_pageVoiceXDInstructionsController";

    private VoiceAction mVoiceAction;

    /**
     * The action supplies task state, the voice page and listener registration for every other
     * method; startDownload returns early when it is null.
     */
    public VoiceXDInstructionsController(VoiceAction action) {
        this.mVoiceAction = action;
    }

    public void queryDownload(String taskId, final String taskName, int size,
                              boolean isSecondConfirm) {

        boolean isInProNav = isInProNavi();
        // Network type 1 is the one held as isWifi; in navigation, a true value skips the
        // confirmation question.
        boolean isWifi = NetworkUtils.isTypeNetworkAvailable(
                BNContextManager.getInstance().getApplicationContext(),
                1);
        LogUtil.e(TAG, "queryDownload : taskId = " + taskId
                + " isSecondConfirm = " + isSecondConfirm + "isInProNav = " + isInProNav + " isWiFi = " + isWifi);

        // For an already-downloaded task, the ASR session is ended and the message is both spoken
        // and shown as a toast, with no new download.
        if (mVoiceAction.isTaskDownloadFinish(taskId)) {
            LogUtil.e(TAG, "error, task has download");
            BNAsrManager.getInstance().uiFinish();
            String message = "已经下载了";
            TTSPlayerControl.playXDTTSText(message, 1);
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(), message);
            return;
        }

        if (isInProNavi() || isInLightNav()) {
            // Only an unconfirmed request off that network asks first. Example: isSecondConfirm
            // false and isWifi false go to doResponse, while either one true goes straight to
            // startDownload.
            if (!isSecondConfirm && !isWifi) {
                doResponse(taskId, taskName, size);
            } else {
                startDownload(taskId, taskName);
            }
        } else {
            // Outside navigation the request is not handled here; the voice page gets the task id
            // and confirmation flag under these two keys.
            Bundle bundle = new Bundle();
            bundle.putString("VOICE_XD_TASKID", taskId);
            bundle.putBoolean("VOICE_XD_CONFIRM_DOWNLOAD", isSecondConfirm);
            //已在语音页面
            BNVoiceMainView mainVoiceView = this.mVoiceAction.getMainVoicePage();
            if (mainVoiceView != null && mainVoiceView.isInVoiceView()) {
                mainVoiceView.reloadToSquare(bundle);
            } else {
                //不在语音页面，跳转到语音页面
                BNMapProxy.jumpPage(7, bundle);
            }

        }
    }


    public void doResponse(String taskId, String taskName, int size) {

        // The size is spoken in megabytes with one decimal, for example 5242880 bytes gives
        // "5.0兆".
        String ttsText = taskName + "共" + formatVoiceSize(size) + ",需要下载吗?";

        // This response asks for more voice input, so the session stays open for the user's
        // answer, unlike the ending response in startDownload.
        BNAsrResponse response = new BNAsrResponse.Builder().
                needVoiceInput(true).
                success(true).
                tts(ttsText).
                build();

        BNAsrManager.getInstance().callResponse(response);

    }

    /**
     * 开始下载并替换语音包
     */
    public void startDownload(String taskId, String taskName) {
        LogUtil.e(TAG, "startDownload : taskId = " + taskId + " taskName =" + taskName);

        if (mVoiceAction == null) {
            return;
        }
        // The ending response goes out before the status check, so the user hears that the
        // download is under way even when one is already running.
        BNAsrResponse response = RGAsrHelper.createEndingResponse("正在为您下载并替换" + taskName);
        BNAsrManager.getInstance().callResponse(response);

        // 状态 1 表示正在下载
        if (mVoiceAction.getVoiceInfoFromEng(taskId).getStatus() == 1) {
            LogUtil.e(TAG, "startDownload : isDownloading");
            return;
        }

        // Each started download adds a new pair of listeners, which later filter callbacks by task
        // id.
        VoiceDownloadListener downloadListener = new XDVoiceDownloadListener(taskId, taskName, mVoiceAction);
        mVoiceAction.addVoiceDownloadListener(downloadListener);

        VoiceSwitchListener switchListener = new XDSwitchListener(taskId, taskName, mVoiceAction);
        mVoiceAction.addVoiceSwitchListener(switchListener);

        mVoiceAction.startDownload(taskId);

        // The second field is 0 here, 1 on a completed download and 2 on a failed one. The third
        // is 0 in pro navigation and 1 otherwise, and the last marks a wake-up by click.
        UserOPController.getInstance().add("3.c.m.1",
                "0", isInProNavi() ? "0" : "1",
                BNAsrManager.getInstance().isWakeUpByClick() ? "1" : "0");
    }

    public String formatVoiceSize(int sizeInBytes) {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("0.0");
        // Bytes are divided by 1024 twice. With the "0.0" pattern and DecimalFormat's default
        // half-even rounding, 1572864 gives "1.5" and 1100000 gives "1.0".
        double size = (double) sizeInBytes / 1024 / 1024;
        return df.format(size) + "兆";
    }

    public static class XDSwitchListener implements VoiceSwitchListener {

        private String mTaskId;

        private String mName;

        private VoiceAction mVoiceAction;

        public XDSwitchListener(String taskId, String name, VoiceAction action) {
            mTaskId = taskId;
            mName = name;
            mVoiceAction = action;
        }

        @Override
        public void onSwitchVoiceStarted(String s) {

        }

        @Override
        public void onSwitchVoiceCompleted(String id, boolean isSuccess) {
            LogUtil.e(TAG, "onSwitchVoiceCompleted : taskId =" + id);
            // Failure is spoken only for this listener's own task.
            if (TextUtils.equals(id, mTaskId)) {
                if (!isSuccess) {
                    TTSPlayerControl.playXDTTSText(mName + "设置失败，请稍后重试", 1);
                }
            }
            // The listener is removed after the first completion of any id, not only its own.
            if (mVoiceAction != null) {
                mVoiceAction.removeVoiceSwitchListener(this);
            }
        }
    }

    public static class XDVoiceDownloadListener implements VoiceDownloadListener {

        private String mTaskId;

        private String mName;

        private VoiceAction mVoiceAction;

        public XDVoiceDownloadListener(String taskId, String name, VoiceAction action) {
            mTaskId = taskId;
            mName = name;
            mVoiceAction = action;
        }

        @Override
        public void onStatusChanged(String taskId, int status, int errorCode) {
            // Callbacks for other tasks are ignored, so the listener stays registered until its
            // own task fails or completes.
            if (TextUtils.equals(taskId, mTaskId)) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onStatusChanged : taskId = " + taskId + " status = " + status);
                }
                // 状态 3，或状态 2 且错误码 261，视为下载失败；状态 4 为下载完成
                if (status == 3
                        || ((status == 2) && errorCode == 261)) {
                    // After a failure the listener removes itself, so later status changes for
                    // this task are not reported again.
                    UserOPController.getInstance().add("3.c.m.1",
                            "2",
                            isInProNavi() ? "0" : "1", BNAsrManager.getInstance().isWakeUpByClick() ? "1" : "0");
                    TTSPlayerControl.playXDTTSText("网络异常," + mName + "设置失败", 1);
                    if (mVoiceAction != null) {
                        mVoiceAction.removeVoiceDownloadListener(this);
                    }
                } else if (status == 4) {
                    UserOPController.getInstance().add("3.c.m.1",
                            "1",
                            isInProNavi() ? "0" : "1", BNAsrManager.getInstance().isWakeUpByClick() ? "1" : "0");
                    if (mVoiceAction != null) {
                        mVoiceAction.removeVoiceDownloadListener(this);
                    }
                }
            }
        }
    }

    /**
     * Both helpers read live navigation state on every call, so two calls made while handling one
     * request can return different values.
     */
    private static boolean isInProNavi() {
        return BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin();
    }

    private static boolean isInLightNav() {
        return LightNaviManager.getInstance().isLightNaving();
    }
}
