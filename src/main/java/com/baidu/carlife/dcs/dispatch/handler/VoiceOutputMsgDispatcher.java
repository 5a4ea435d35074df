package com.baidu.carlife.dcs.dispatch.handler;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.dispatch2.DcsMsgHandler;
import com.baidu.che.codriver.carlife.msgcenter.models.DcsMsgEntry;
import com.baidu.duer.dcs.util.devicemodule.voiceoutput.message.SpeakPayload;

/**
 * 语音播报相关的指令 (the voice_output namespace): like the navigation and POI dispatchers, a Speak
 * directive's text is only logged; the speaking itself is done by the TTS device module.
 */
public class VoiceOutputMsgDispatcher extends DcsMsgHandler {

    @Override
    public void dispatch(DcsMsgEntry dcsMsgEntry) {
        if ("Speak".equals(dcsMsgEntry.name) && dcsMsgEntry.content instanceof SpeakPayload) {
            LogUtil2.debug(TAG, "Speak:" + ((SpeakPayload) dcsMsgEntry.content).content);
        }
    }
}
