/*
 * Builds a voice-mode change event from the control API's current message id, dialog request id
 * and token.
 */
package com.baidu.baidunavis.dcs.event;

import android.text.TextUtils;

import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.baidunavis.dcs.model.DcsHeader;
import com.baidu.baidunavis.dcs.model.DcsVoiceModeEventModel;

public class DcsVoiceModeEvent {

    private DcsHeader header;
    private DcsVoiceModeEventModel payload;

    public DcsVoiceModeEvent() {
        // A null or empty message id or token is replaced with an empty string below; the dialog
        // request id is passed as is.
        String messageId = DcsNaviControlApi.getInstance().getMessageId();
        String token = DcsNaviControlApi.getInstance().getToken();
        header = new DcsHeader("ai.dueros.device_interface.extensions.iov_navigation",
                "ChangeBroadcast",
                TextUtils.isEmpty(messageId) ? "" : messageId,
                        DcsNaviControlApi.getInstance().getDialogRequestId());
        payload = new DcsVoiceModeEventModel(TextUtils.isEmpty(token) ? "" : token);
    }
}
