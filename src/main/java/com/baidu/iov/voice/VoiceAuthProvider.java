package com.baidu.iov.voice;

/**
 * 接入语音，为了方便管理获取bduss信息所需要的接口
 */
public interface VoiceAuthProvider {
    /**
     * 获取bduss信息
     * @return
     */
    String getBduss();

    /**
     * 设置bduss
     * @param bduss
     */
    void setBduss(String bduss);
}
