/*
 * Voice-pack service contract that creates voice page views, downloads, pauses and switches voice
 * packs, and reports the downloaded list and current voice. Download state callbacks are
 * registered and unregistered per UI Handler. Download and switch listeners each have a matching
 * remove method, while the TTS and share listeners are only set.
 */
package com.baidu.navisdk.framework.interfaces;

import android.os.Handler;

import com.baidu.navisdk.framework.interfaces.voice.IVoicePageCallback;
import com.baidu.navisdk.framework.interfaces.voice.TTSFuncCallback;
import com.baidu.navisdk.framework.interfaces.voice.VoiceDownloadListener;
import com.baidu.navisdk.framework.interfaces.voice.VoiceShareListener;
import com.baidu.navisdk.framework.interfaces.voice.VoiceSwitchListener;

import java.util.List;

public interface IBNVoiceInterface extends IBNInterfaceBase {

    /**
     * 获取语音列表界面
     */
    IVoiceView newMainVoicePage(IVoicePageCallback callback);

    /**
     * 获取视频盒子播放界面
     */
    IVoiceView newVideoPlayerPage();

    void setVoiceEnter(String entrance);

    /**
     *下载语音包
     */
    void downloadVoice(final String ver, final VoiceDownloadListener listener);

    /**
     *触发暂停所有下载.
     */
    void pauseAllDownload();

    /**
     *触发暂停指定的下载.
     */
    boolean pauseDownload(String ver);

    /**
     *注册下载状态回调.
     */
    void registDownloadCallback(Handler uiHandler);

    /**
     * Counterpart of registDownloadCallback; pass the same Handler instance that was registered.
     */
    void unRegistDownloadCallback(Handler uiHandler);

    /**
     * Removes a listener previously passed to downloadVoice.
     */
    void removeVoiceDownloadListener(VoiceDownloadListener listener);

    /**
     *切换语音包
     */
    void switchVoice(String voiceId, VoiceSwitchListener qrListener);


    /**
     * 各种TTS播放控制的回调
     */
    void setTTSFuncListener(TTSFuncCallback callback);

    /**
     * Unlike the download and switch listeners, the share listener has no remove method in this
     * interface.
     */
    void setVoiceShareListener(VoiceShareListener listener);

    /**
     * Removes a listener previously passed to switchVoice.
     */
    void removeVoiceSwitchListener(VoiceSwitchListener listener);

    List<String> getDownloadedList();

    String getCurrentVoice();

    void xdQueryDonload(final String type, String sdkversion, int dl, boolean forcePass);

    void onHandleVoiceDataSwitchResult(boolean isSuccess);
}
