package com.baidu.navisdk.adapter;

/**
 * 语音管理器接口类
 */
public interface IBNTTSManager {

    /**
     * 外部TTS管理器回调接口
     */
    abstract class IBNOuterTTSPlayerCallback {
    }
}
