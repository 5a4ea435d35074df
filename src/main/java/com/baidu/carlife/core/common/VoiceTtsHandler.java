/*
 * Passes incoming TTS audio to a TTS data listener and, when a prompt plays outside voice
 * recognition and phone calls, reports module status 4-1 at start and a delayed 4-0 at end through
 * ModuleStatusManage. The display, start, stop, disconnect, enable and mode calls pass straight to
 * VrStateDispatcher. Each prompt is expected to arrive as start, data, then end; start and end
 * share isSendVrRunning and vrRunningSeq to decide whether and when the status is cleared.
 */
package com.baidu.carlife.core.common;

import android.view.Display;

import com.baidu.baidunavis.behaviour.TtsDataListener;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.core.common.CallStateUtil;
import com.baidu.galdera.dcs.manager.VrStateDispatcher;
import com.baidu.carlife.logic.ModuleStatusManage;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.carlife.util.Tools;
import com.baidu.che.codriver.VoiceLogicBus;

public class VoiceTtsHandler {
    private static final String TAG = "f";
    /**
     * Taken once from Tools in the constructor; while it is null, audio is dropped and no status
     * is sent.
     */
    private TtsDataListener ttsPlayerListener; //Tts播放数据监听器
    /**
     * Set only when this prompt's start sent 4-1, so end sends 4-0 only for prompts that raised
     * it.
     */
    private volatile boolean isSendVrRunning = false;
    /**
     * Bumped on each 4-1; a pending 4-0 keeps the value it saw and is skipped once a newer prompt
     * has started.
     */
    private volatile int vrRunningSeq = 0;

    public VoiceTtsHandler() {
       initData();
    }

    private void initData() {
        LogUtil2.d(TAG, "initData");
        this.ttsPlayerListener = Tools.getInstance().getTtsDataListener();
    }

    public void setDisplay(Display display) {
        VrStateDispatcher.getInstance().onDisplayChanged(display);
    }

    public void onVoiceDataStart() {
        VrStateDispatcher.getInstance().onStart();
    }

    public void onVoiceDataStop() {
        VrStateDispatcher.getInstance().onStop();
    }

    public void onDisconnect() {
        VrStateDispatcher.getInstance().onDisconnect();
    }

    public void setVoiceEnabled(boolean enable) {
        VrStateDispatcher.getInstance().onEnabledChanged(enable);
    }

    public void setVoiceState2(int threeKeyMode) {
        VrStateDispatcher.getInstance().onModeChanged(threeKeyMode);
    }

    /**
     * 通知HU语音TTS到来
     */
    public void onVoiceTTSStart(int uid, int audioFormat, int sampleRate, int audioChannels) {
        LogUtil2.d(TAG, "onVoiceTTSStart getVoiceState : " + VoicePromptManager.getInstance().getVoiceState() +
                " , ibnttsPlayerPCMListener : " + ttsPlayerListener);
        // Cleared first, so a prompt that fails the checks below does not inherit the previous
        // prompt's flag.
        isSendVrRunning = false;
        if (ttsPlayerListener != null) {
            // Status is sent only when neither recognition nor a call is active and audioChannels
            // is 0; other prompts still play through the listener.
            if (!VivoCarLinkManager.getInstance().isVrRunning() && !CallStateUtil.isTelephonyCalling()
                    && audioChannels == 0) {
                LogUtil2.d(TAG, "not duringVR send 4-1 to HU");
                ModuleStatusManage.getInstance().sendModuleStatus(4, 1);
                VoicePromptManager.getInstance().setVoiceState(true);
                isSendVrRunning = true;
                vrRunningSeq++;
            }
            ttsPlayerListener.onStart();
        }
    }

    public void onReceiveVoiceTTS(byte[] data, int uid, int audioFormat, int sampleRate, int audioChannels) {
        LogUtil2.d(TAG, "onReceiveVoiceTTS getVoiceState : " + VoicePromptManager.getInstance().getVoiceState() +
                " , ibnttsPlayerPCMListener : " + ttsPlayerListener);
        if (ttsPlayerListener != null) {
            ttsPlayerListener.onData(data, false);
        }
    }

    /**
     * 通知HU TTS语音播放结束
     */
    public void onVoiceTTSEnd(int uid, int audioFormat, int sampleRate, int audioChannels) {
        LogUtil2.d(TAG, "onVoiceTTSEnd getVoiceState : " + VoicePromptManager.getInstance().getVoiceState() +
                " , ibnttsPlayerPCMListener : " + ttsPlayerListener);
        if (isSendVrRunning) {
            LogUtil2.d(TAG, "isSendVrRunning , send 4-0 to HU");
            // Example: start sets seq to 1 and end schedules with 1; if a new prompt starts within
            // the delay, seq becomes 2 and the stale task returns, so the new prompt's status is
            // not cleared.
            final int seq = vrRunningSeq;
            ThreadManager.getInstance().getScheduler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (seq != vrRunningSeq) {
                        return;
                    }
                    ModuleStatusManage.getInstance().sendModuleStatus(4, 0);
                }
            }, !CommonParams.vehicleChannel.getVehicleChannel().equals("20672100")? 300L : 400L);
            // The voice state is cleared at once, while the 4-0 status waits for the delay.
            VoicePromptManager.getInstance().setVoiceState(false);
        }
        if (ttsPlayerListener != null) {
            ttsPlayerListener.onStop();
        }
    }

    public void setSceneWords2() {
        LogUtil2.d(TAG, "set scene word");
        VoiceLogicBus.getInstance().setSceneWords(VoiceLogicBus.getInstance().getWord());
    }
}
