package com.baidu.navisdk.framework.interfaces.voice;

import java.util.List;

/**
 * 语音分享
 */
public interface VoiceShareListener {
    /**
     * Share.
     *
     * @param shareDataList the share data list
     */
    public void share(List<VoiceShareData> shareDataList);
}
