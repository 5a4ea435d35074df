/*
 * Builds a report event whose header has a fixed namespace and name and the control API's current
 * ids. Its payload combines the caller's type, dialog result and report index list with the
 * session the control API holds at construction.
 */
package com.baidu.baidunavis.dcs.event;

import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.baidunavis.dcs.model.DcsHeader;
import com.baidu.baidunavis.dcs.model.DcsReportModel;

import java.util.List;

public class DcsReportEvent {

    private DcsHeader header;
    private DcsReportModel payload;

    public DcsReportEvent(String type, String dialog_result, List report_index) {
        header = new DcsHeader("ai.dueros.device_interface.extensions.iov_navigation",
                "PassingPointPoi",
                DcsNaviControlApi.getInstance().getMessageId(),
                DcsNaviControlApi.getInstance().getDialogRequestId());
        payload = new DcsReportModel(type, dialog_result, report_index, DcsNaviControlApi.getInstance().getSession());
    }
}
