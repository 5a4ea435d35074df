/*
 * Wraps an online search result for sending: the header carries a fixed namespace and name plus
 * the control API's current message and dialog request ids, and the given result is stored by
 * reference as the payload.
 */
package com.baidu.baidunavis.dcs.event;

import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.baidunavis.dcs.model.DCSAsrResult;
import com.baidu.baidunavis.dcs.model.DcsHeader;

public class DcsOnlineSearchResultEvent<T> {

    private DcsHeader header;
    private DCSAsrResult payload;

    public DcsOnlineSearchResultEvent(DCSAsrResult asrResult) {
        header = new DcsHeader("local.ai.dueros.device_interface.extensions.iov_navigation_flow_arrive",
                "RenderOnlineNavigationPoi",
                DcsNaviControlApi.getInstance().getMessageId(),
                DcsNaviControlApi.getInstance().getDialogRequestId());
        payload = asrResult;
    }
}
