/*
 * Builds a search-result event from a list of results. The isOnline flag selects both the header
 * namespace and the header name. The message and dialog request ids are read from the shared
 * control API once, at construction time, and the list becomes the payload.
 */
package com.baidu.baidunavis.dcs.model;

import com.baidu.baidunavis.dcs.DcsNaviControlApi;

import java.util.List;

public class DcsSearchResultEvent<T> {
    private DcsHeader header;
    private DcsSearchResultModel payload;

    public DcsSearchResultEvent(List<T> result, boolean isOnline) {
        String namespace = isOnline ? "local.ai.dueros.device_interface.extensions.iov_navigation_flow_arrive" : "local.ai.dueros.device_interface.extensions.iov_navigation";
        String name = isOnline ? "RenderOnlineNavigationPoi" : "RenderNavigationPoi";
        header = new DcsHeader(namespace,
                name,
                DcsNaviControlApi.getInstance().getMessageId(),
                DcsNaviControlApi.getInstance().getDialogRequestId());
        // The diamond infers the list's element type, though the payload field itself is declared
        // as a raw type.
        payload = new DcsSearchResultModel<>(result);
    }
}
