/*
 * Packages a status event as a header plus a payload built from the given type. The one-argument
 * constructor uses a fixed namespace and name with the control API's current message and dialog
 * request ids.
 */
package com.baidu.baidunavis.dcs.event;

import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.baidunavis.dcs.model.DcsEventModel;
import com.baidu.baidunavis.dcs.model.DcsHeader;

import java.util.UUID;

public class DcsStatusEvent {

    private DcsHeader header;
    private DcsEventModel payload;

    public DcsStatusEvent(String type) {
        header = new DcsHeader("ai.dueros.device_interface.extensions.custom_user_interaction",
                "SpeakRequested",
                DcsNaviControlApi.getInstance().getMessageId(),
                DcsNaviControlApi.getInstance().getDialogRequestId());
        payload = new DcsEventModel(type);
    }

    /**
     * Random UUIDs replace the control API ids, so the event carries its own message and dialog
     * request ids.
     */
    public DcsStatusEvent(String type, String namespace, String name) {
        header = new DcsHeader(namespace,
                name,
                UUID.randomUUID().toString(),
                UUID.randomUUID().toString());
        payload = new DcsEventModel(type);

    }

}
