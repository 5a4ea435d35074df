/*
 * Packages a local status event with a fixed namespace and name, the control API's message and
 * dialog request ids read at construction time, and a payload built from the given type.
 */
package com.baidu.baidunavis.dcs.event;

import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.baidunavis.dcs.model.DcsHeader;
import com.baidu.baidunavis.dcs.model.DcsLocalEventModel;

public class DcsLocalStatusEvent {

    private DcsHeader header;
    private DcsLocalEventModel payload;

    public DcsLocalStatusEvent(String type) {
        header = new DcsHeader("local.ai.dueros.device_interface.voice_output",
                "SpeakTts",
                DcsNaviControlApi.getInstance().getMessageId(),
                DcsNaviControlApi.getInstance().getDialogRequestId());
        payload = new DcsLocalEventModel(type);
    }
}
