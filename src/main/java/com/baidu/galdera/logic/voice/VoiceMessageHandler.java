/*
 * Base handler that maps voice and phone-state messages to hooks that subclasses can override.
 * careAbout names, through addMsg, the eight message ids that are handled, and handleMessage
 * dispatches each of them to one hook. Every hook is empty here, so a subclass overrides only the
 * events it reacts to and the rest are ignored.
 */
package com.baidu.galdera.logic.voice;

import android.os.Looper;
import android.os.Message;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;

public abstract class VoiceMessageHandler extends MessageHandler {
    public VoiceMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void careAbout() {
        addMsg(CommonParams.MSG_MAIN_VOICE_START_WAKEUP);
        addMsg(CommonParams.MSG_MAIN_VOICE_CLOSE_WAKEUP);
        addMsg(CommonParams.MSG_MAIN_VOICE_START_RECOG);
        addMsg(CommonParams.MSG_MAIN_VOICE_INIT_OPEN_WAKEUP);
        addMsg(CommonParams.MSG_TELE_STATE_CHANGE_RINGING);
        addMsg(CommonParams.MSG_TELE_STATE_CHANGE_IDLE);

        addMsg(CommonParams.MSG_TELE_STATE_CHANGE_OFFHOOK);
        addMsg(CommonParams.MSG_MAIN_VOICE_ASR_FINISH);
    }

    @Override
    public void handleMessage(Message msg) {
        // Go by the code, not the names: start-wakeup triggers onAsrStart, start-recog triggers
        // onNluStart, init-open-wakeup triggers onWakeUp and asr-finish triggers onVoiceStop;
        // other ids pass through the switch untouched.
        switch (msg.what) {
            case CommonParams.MSG_MAIN_VOICE_START_WAKEUP:
                onAsrStart();
                break;

            case CommonParams.MSG_MAIN_VOICE_CLOSE_WAKEUP:
                onClose();
                break;

            case CommonParams.MSG_MAIN_VOICE_START_RECOG:
                onNluStart();
                break;
            // Ringing and off-hook share one branch, so either call state disables voice; phone
            // idle resets it.
            case CommonParams.MSG_TELE_STATE_CHANGE_OFFHOOK:
            case CommonParams.MSG_TELE_STATE_CHANGE_RINGING:
                onDisableVoice();
                break;

            case CommonParams.MSG_TELE_STATE_CHANGE_IDLE:
                onResetVoice();
                break;
            case CommonParams.MSG_MAIN_VOICE_INIT_OPEN_WAKEUP:
                onWakeUp();
                break;
            case CommonParams.MSG_MAIN_VOICE_ASR_FINISH:
                onVoiceStop();
                break;
        }
    }

    /**
     * 禁用语音
     */
    public void onDisableVoice() {

    }

    /**
     * 重置VR
     */
    public void onResetVoice() {

    }

    public void onAsrStart() {

    }

    public void onNluStart() {

    }
    public void onVoiceStop() {

    }

    public void onClose() {

    }

   public void onWakeUp(){

   }
}
