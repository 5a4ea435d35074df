/*
 * Stops whatever voice activity VrManager reports, through a lazily created singleton. stopVoice
 * first blocks car-side listening, then checks states in a fixed order and applies one stop
 * action. TTS playback or a showing loading dialog closes or stops VR depending on the GaldeRa
 * connection, while listening or processing stops VR and updates the dialog status.
 */
package com.baidu.carlife.logic.voice;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.view.LoadingDialogManager;

public class VoiceStateSwitcher {

    private VoiceStateSwitcher() {
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call, when the JVM loads InstanceHolder.
         */
        static final VoiceStateSwitcher INSTANCE = new VoiceStateSwitcher();
    }

    public static VoiceStateSwitcher getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public static boolean isVoiceInactive() {
        // True only when no TTS is playing and VR is closed.
        return !VrManager.getInstance().isTtsPlaying() && VrManager.getInstance().isClosed();
    }

    /**
     * 根据当前Vr对话状态停止语音：
     * TTS播放：中止TTS并关闭VR
     * VR聆听：中止聆听
     * VR等待：中止等待
     * 搜索提示页面：中止TTS并关闭VR
     */
    public void stopVoice() {
        LogUtil2.debug("VoiceStateSwitcher", "stopVoice");
        // Car listening is blocked before any stop action, skipped when VR is disabled or
        // listening is already blocked.
        if (!VrManager.getInstance().isVrDisabled() && !VrManager.getInstance().isCarListeningBlocked()) {
            VrManager.getInstance().blockCarListening();
        }

        // Only the first matching state is acted on; the loading dialog is checked only when VR is
        // in none of the other three states, and if nothing matches only the blocking step above
        // has run.
        if (VrManager.getInstance().isTtsPlaying()) {
            // TTS播放
            LogUtil2.debug("VoiceStateSwitcher", "stopTTSAndCloseVr");
            stopTtsAndCloseVr();
        } else if (VrManager.getInstance().isListening()) {
            // VR聆听
            LogUtil2.debug("VoiceStateSwitcher", "abortListening");
            abortListening();
        } else if (VrManager.getInstance().isProcessing()) {
            // VR等待
            LogUtil2.debug("VoiceStateSwitcher", "abortProcessing");
            abortProcessing();
        } else if (LoadingDialogManager.getInstance().isShowing()) {
            // 语音搜索提示页面
            stopTtsAndCloseVr();
        }
    }

    /**
     * With a GaldeRa connection the VR is closed; without one it is only stopped.
     */
    private void stopTtsAndCloseVr() {
        if (GaldeRaSdk.getInstance().isConnected()) {
            VrManager.getInstance().closeVr();
        } else {
            VrManager.getInstance().stopVr();
        }
    }

    /**
     * Listening and processing are aborted the same way: VR is stopped, then the dialog status is
     * updated with the same code.
     */
    private void abortProcessing() {
        VrManager.getInstance().stopVr();
        VrManager.getInstance().updateDialogStatus(4100);
    }

    private void abortListening() {
        VrManager.getInstance().stopVr();
        VrManager.getInstance().updateDialogStatus(4100);
    }
}
