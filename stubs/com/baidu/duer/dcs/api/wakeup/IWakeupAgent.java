package com.baidu.duer.dcs.api.wakeup;

import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.util.DcsErrorCode;

/**
 * Stand-in for the DuerOS SDK's wake-up agent interface and its listener.
 */
public interface IWakeupAgent {
    interface IWakeupAgentListener {
        void onInitWakeUpSucceed();

        void onWarningCompleted();

        void onWakeupSucceed(WakeUpWord wakeUpWord);

        void onWakeupFailed(DcsErrorCode dcsErrorCode);

        void onWarningError(String error, IMediaPlayer.ErrorType errorType);
    }

    class SimpleWakeUpAgentListener implements IWakeupAgentListener {
        public void onInitWakeUpSucceed() {
        }

        public void onWarningCompleted() {
        }

        public void onWakeupSucceed(WakeUpWord wakeUpWord) {
        }

        public void onWakeupFailed(DcsErrorCode dcsErrorCode) {
        }

        public void onWarningError(String error, IMediaPlayer.ErrorType errorType) {
        }
    }

    void setSupportOneShot(boolean supportOneShot);
}
