package com.baidu.galdera.logic.voice;

import android.os.Looper;
import android.os.Message;

import com.baidu.galdera.core.MessageHandler;

public abstract class VoiceMessageHandler extends MessageHandler {
    public VoiceMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void careAbout() {
        // Only these IDs are subscribed; each needs a case in handleMessage, or it arrives and is
        // ignored.
        addMsg(4101);
        addMsg(4100);
        addMsg(4159);
        addMsg(4103);
        addMsg(2004);
        addMsg(2009);

        addMsg(2002);
        addMsg(4104);
    }

    @Override
    public void handleMessage(Message msg) {
        // Unlisted IDs are ignored; every callback does nothing unless a subclass overrides it.
        switch (msg.what) {
            case 4101:
                onAsrStart();
                break;

            case 4100:
                onClose();
                break;

            case 4159:
                onNluStart();
                break;
            // Both IDs disable voice.
            case 2002:
            case 2004:
                onDisableVoice();
                break;

            case 2009:
                onResetVoice();
                break;
            case 4103:
                onWakeUp();
                break;
            case 4104:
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
