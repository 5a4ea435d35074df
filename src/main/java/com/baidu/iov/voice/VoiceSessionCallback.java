/*
 * Contract VoiceManager implements so a session owner can report app and page, foreground state
 * and VSL data changes to the voice layer.
 */
package com.baidu.iov.voice;

import com.baidu.iov.voice.data.VSLData;

import java.util.List;

public interface VoiceSessionCallback {
    void onResumeSession();

    void onPauseSession();

    void replaceVslData(List<VSLData> datas);

    void removeVslData(List<VSLData> datas);

    void setAppInfo(String appKey, String pagePath);

    void onAppDestroy();
}
