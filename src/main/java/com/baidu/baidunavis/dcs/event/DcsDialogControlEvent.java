/*
 * Packages a dialog-control event as a header plus a payload built from the given type. The
 * one-argument form uses a fixed namespace and name with the control API's current message and
 * dialog request ids.
 */
package com.baidu.baidunavis.dcs.event;

import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.baidunavis.dcs.model.DcsDialogControlModel;
import com.baidu.baidunavis.dcs.model.DcsHeader;

import java.util.UUID;

public class DcsDialogControlEvent {

    private DcsHeader header;
    private DcsDialogControlModel payload;

    public DcsDialogControlEvent(String type) {
        header = new DcsHeader("local.ai.dueros.device_interface.dialog_control",
                "OpenDialog",
                DcsNaviControlApi.getInstance().getMessageId(),
                DcsNaviControlApi.getInstance().getDialogRequestId());
        payload = new DcsDialogControlModel(type);
    }

    /**
     * Both ids are fresh random UUIDs, so this event is not tied to the current message or dialog
     * request.
     */
    public DcsDialogControlEvent(String type, String namespace, String name) {
        header = new DcsHeader(namespace,
                name,
                UUID.randomUUID().toString(),
                UUID.randomUUID().toString());
        payload = new DcsDialogControlModel(type);
    }
}
