/*
 * Speech-recognition manager contract. Four collaborators (controller, life cycle, recording
 * engine and UI controller) are plugged in through separate setters. The rest of the contract
 * covers external wake-up, command execution by cmd and id, release, a view callback for state
 * changes, and queries for the last upload description and the session id.
 */
package com.baidu.navisdk.framework.interfaces;

import com.baidu.navisdk.asr.interfaces.BNAsrUIEventListener;
import com.baidu.navisdk.asr.interfaces.IBNAsrController;
import com.baidu.navisdk.asr.interfaces.IBNAsrLife;
import com.baidu.navisdk.asr.interfaces.IBNAsrRecording;
import com.baidu.navisdk.asr.interfaces.IBNAsrUIController;

public interface IBNAsrManagerInterface extends IBNInterfaceBase {

    //绑定语音层控制逻辑等
    void setAsrController(IBNAsrController asrController);

    //Asr生命周期控制抽象
    void setAsrLife(IBNAsrLife asrLife);

    //语音识别抽象（识别引擎）
    void setAsrRecording(IBNAsrRecording asrRecording);

    //语音识别中的UI层抽象
    void setAsrUIController(IBNAsrUIController asrUIController);

    //外部调用唤醒
    void wakeUp();

    //根据外部指令触发执行
    void executeInstruction(String cmd, String id);

    //释放(Service)
    void release();

    //View层 兼容，绑定状态变化时数据传递能力
    void setVoiceViewCallback(BNAsrUIEventListener.VoiceCallback voiceCallback);

    /**
     * 分享最后一次识别使用的描述
     */
    String getLastUploadDesc();

    /**
     * 获取SessionId
     */
    String getSessionId();
}
