/*
 * Singleton that broadcasts a voice-control command to one fixed package when the microphone is
 * taken or given back. It records the resulting state, which getMicState returns.
 */
package com.baidu.navi.intercom.send;

import android.content.Intent;

import com.baidu.navisdk.framework.BNContextManager;

public class MicRequester {

    private MicRequester() {
    }

    private static class Holder {
        private static MicRequester instance = new MicRequester();
    }

    private static final int MIC_STATE_IDLE = 0x0;
    private static final int MIC_STATE_OBTAIN = 0x1;

    private int mMicState;

    public int getMicState() {
        return mMicState;
    }
    
    public static MicRequester instance() {
        return Holder.instance;
    }

    /**
     * Sends cmd "stop" before recording and marks the state as obtained; setPackage limits
     * delivery to that one package.
     */
    void requestMic() {
        Intent intent = new Intent();
        intent.setAction("com.baidu.duerosauto.action.VR_CONTROL");
        intent.setPackage("com.baidu.che.codriver");
        intent.putExtra("cmd", "stop");
        BNContextManager.getInstance().getOuterActivity().sendBroadcast(intent);
        mMicState = MIC_STATE_OBTAIN;
    }
    
    /**
     * Sends cmd "start" and returns the state to idle.
     */
    void releaseMic() {
        Intent intent = new Intent();
        intent.setAction("com.baidu.duerosauto.action.VR_CONTROL");
        intent.setPackage("com.baidu.che.codriver");
        intent.putExtra("cmd", "start");
        BNContextManager.getInstance().getOuterActivity().sendBroadcast(intent);
        mMicState = MIC_STATE_IDLE;
    }
}
