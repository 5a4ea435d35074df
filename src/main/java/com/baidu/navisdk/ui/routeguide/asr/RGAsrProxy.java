package com.baidu.navisdk.ui.routeguide.asr;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.interfaces.IBNAsrManager;

/**
 * The voice session as guidance sees it: RGAsrHelper sets the voice manager when guidance starts and lets it go
 * when guidance ends, so "roused" and "stop" only act during guidance. A re-plan turns the wake word off
 * (setWakeupEnable(false)); restoreWakeupEnable turns it back on while in guidance and says whether it was.
 */
public class RGAsrProxy {
    private static final RGAsrProxy INSTANCE = new RGAsrProxy();

    private IBNAsrManager mAsrManager;

    public static RGAsrProxy getInstance() {
        return INSTANCE;
    }

    public void setAsrManager(IBNAsrManager asrManager) {
        mAsrManager = asrManager;
    }

    public void release() {
        mAsrManager = null;
    }

    /** Whether a voice session is open during guidance. */
    public boolean isRoused() {
        return mAsrManager != null && mAsrManager.isWakeUp();
    }

    public void stop() {
        if (mAsrManager != null) {
            mAsrManager.stop();
        }
    }

    public void setWakeupEnable(boolean enable) {
        if (mAsrManager != null) {
            BNAsrManager.getInstance().setWakeEnable(enable);
        }
    }

    /** In guidance: the wake word is allowed again, true; outside guidance nothing changes, false. */
    public boolean restoreWakeupEnable() {
        if (mAsrManager == null) {
            return false;
        }
        BNAsrManager.getInstance().setWakeEnable(true);
        return true;
    }
}
