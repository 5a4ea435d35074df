/*
 * Implements the ASR manager interface by forwarding each call to the BNAsrManager singleton
 * captured when the object is built. The set methods install controller, UI controller, lifecycle,
 * recording and voice-view callbacks on that manager. wakeUp, release and executeInstruction
 * trigger its actions, and the two getters read its session id and last upload description. No
 * state lives here beyond the manager reference.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.interfaces.BNAsrUIEventListener;
import com.baidu.navisdk.asr.interfaces.IBNAsrController;
import com.baidu.navisdk.asr.interfaces.IBNAsrLife;
import com.baidu.navisdk.asr.interfaces.IBNAsrRecording;
import com.baidu.navisdk.asr.interfaces.IBNAsrUIController;
import com.baidu.navisdk.framework.interfaces.IBNAsrManagerInterface;

/**
 *  @ClassName: IBNAsrManagerInterfaceImpl
 *  @Description: 语音唤醒
 */
public class IBNAsrManagerInterfaceImpl implements IBNAsrManagerInterface {

    /**
     * Captured once at construction; every method uses this reference instead of calling
     * getInstance again.
     */
    private BNAsrManager mAsrManager = BNAsrManager.getInstance();

    @Override
    public void setAsrController(IBNAsrController controller) {
        mAsrManager.setAsrController(controller);
    }

    @Override
    public void setAsrUIController(IBNAsrUIController uiController) {
        mAsrManager.setAsrUIController(uiController);
    }

    @Override
    public void setAsrLife(IBNAsrLife life) {
        mAsrManager.setAsrLife(life);
    }

    @Override
    public void setAsrRecording(IBNAsrRecording recording) {
        mAsrManager.setAsrRecording(recording);
    }

    @Override
    public void setVoiceViewCallback(BNAsrUIEventListener.VoiceCallback voiceViewCallback) {
        mAsrManager.setVoiceViewCallback(voiceViewCallback);
    }

    @Override
    public void wakeUp() {
        mAsrManager.wakeUp();
    }

    @Override
    public void release() {
        mAsrManager.release();
    }

    @Override
    public void executeInstruction(String place, String type) {
        // Both strings are passed through unchanged.
        mAsrManager.executeInstruction(place,type);
    }

    @Override
    public String getLastUploadDesc() {
        // This is the same value that BNProNaviViewImpl.infoToUpload reads directly from
        // BNAsrManager.
        return mAsrManager.getLastUploadDesc();
    }

    @Override
    public String getSessionId() {
        return mAsrManager.getSessionId();
    }
}
