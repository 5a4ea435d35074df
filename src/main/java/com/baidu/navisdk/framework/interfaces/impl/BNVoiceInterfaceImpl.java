/*
 * Implements the voice-pack interface by delegating to one BNVoiceManager created per instance. A
 * VoiceXDInstructionsController is built around that same manager for download queries. Page
 * creation, TTS and share listeners, download handlers, switching, downloading, pausing and the
 * downloaded-id list all go through the manager. Switch and download calls first add the supplied
 * listener and then start the operation. getCurrentVoice alone changes a result, substituting a
 * fixed id when the manager reports none.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.os.Handler;
import android.text.TextUtils;

import com.baidu.navisdk.framework.interfaces.IBNVoiceInterface;
import com.baidu.navisdk.framework.interfaces.IVoiceView;
import com.baidu.navisdk.framework.interfaces.voice.IVoicePageCallback;
import com.baidu.navisdk.framework.interfaces.voice.TTSFuncCallback;
import com.baidu.navisdk.framework.interfaces.voice.VoiceDownloadListener;
import com.baidu.navisdk.framework.interfaces.voice.VoiceShareListener;
import com.baidu.navisdk.framework.interfaces.voice.VoiceSwitchListener;
import com.baidu.navisdk.ui.navivoice.BNVoiceManager;
import com.baidu.navisdk.ui.navivoice.VoiceXDInstructionsController;

import java.util.List;

/**
 * 语音包相关
 * com.baidu.navisdk.framework.interfaces.IBNVoiceInterface
 */
public class BNVoiceInterfaceImpl implements IBNVoiceInterface {

    /**
     * Assigned only in the constructor and shared with mInstructionsController, so both act on the
     * same manager state.
     */
    private BNVoiceManager mVoiceManager;

    private VoiceXDInstructionsController mInstructionsController;

    public BNVoiceInterfaceImpl() {
        mVoiceManager = new BNVoiceManager();
        // Must come after the manager is created, because the controller is given that manager.
        mInstructionsController = new VoiceXDInstructionsController(mVoiceManager);
    }


    @Override
    public IVoiceView newMainVoicePage(IVoicePageCallback ttsPageCallback) {
        return mVoiceManager.newMainVoicePage(ttsPageCallback);
    }

    @Override
    public IVoiceView newVideoPlayerPage() {
        return mVoiceManager.newVideoPlayerPage();
    }

    @Override
    public void setTTSFuncListener(TTSFuncCallback funcCallback) {
        mVoiceManager.setTTSFuncListener(funcCallback);
    }

    @Override
    public void registDownloadCallback(Handler callback) {
        mVoiceManager.registDownloadCallback(callback);
    }

    @Override
    public void unRegistDownloadCallback(Handler callback) {
        // The spelling differs here: this forwards to the manager's unregistDownloadCallback.
        mVoiceManager.unregistDownloadCallback(callback);
    }

    @Override
    public void setVoiceShareListener(VoiceShareListener shareListener) {
        mVoiceManager.setVoiceShareListener(shareListener);
    }

    @Override
    public void onHandleVoiceDataSwitchResult(boolean success) {
        mVoiceManager.onHandleVoiceDataSwitchResult(success);
    }


    @Override
    public void switchVoice(String voiceId, VoiceSwitchListener voiceSwitchListener) {
        // The listener is added before the switch starts, so it is registered when the switch
        // begins; removing it takes a separate call to removeVoiceSwitchListener.
        mVoiceManager.addVoiceSwitchListener(voiceSwitchListener);
        mVoiceManager.switchVoice(voiceId);
    }

    @Override
    public void downloadVoice(String voiceId, VoiceDownloadListener downloadListener) {
        // The listener is added before the download starts; removing it takes a separate call to
        // removeVoiceDownloadListener.
        mVoiceManager.addVoiceDownloadListener(downloadListener);
        mVoiceManager.startDownload(voiceId);
    }

    @Override
    public void removeVoiceSwitchListener(VoiceSwitchListener shareListener) {
        mVoiceManager.removeVoiceSwitchListener(shareListener);
    }

    @Override
    public void removeVoiceDownloadListener(VoiceDownloadListener downloadListener) {
        mVoiceManager.removeVoiceDownloadListener(downloadListener);
    }

    @Override
    public String getCurrentVoice() {
        String ttsId = mVoiceManager.getCurrentUsedTTSId();
        // A null or empty id from the manager is replaced by a fixed default id, so this method
        // never returns null or empty.
        if (TextUtils.isEmpty(ttsId)) {
            ttsId = "putonghua99";
        }

        return ttsId;
    }

    @Override
    public List<String> getDownloadedList() {
        return mVoiceManager.getDownloadedIdList();
    }

    @Override
    public void xdQueryDonload(String filePath, String fid, int process, boolean show) {
        // Forwards to queryDownload on the instructions controller rather than the manager,
        // passing all arguments through unchanged.
        mInstructionsController.queryDownload(filePath, fid, process, show);
    }

    /**
     * Not part of the interface; it exposes the internal manager so callers can reach operations
     * this class does not wrap.
     */
    public BNVoiceManager getVoiceManager() {
        return mVoiceManager;
    }

    @Override
    public void pauseAllDownload() {
        mVoiceManager.pauseAllDownload();
    }

    @Override
    public boolean pauseDownload(String fid) {
        // Returns the manager's boolean result for fid unchanged.
        return mVoiceManager.pauseDownload(fid);
    }

    @Override
    public void setVoiceEnter(String from) {
        mVoiceManager.setVoiceEnter(from);
    }

}
