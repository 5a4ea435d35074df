package com.baidu.navisdk.module.ugc.replenishdetails;

import com.baidu.navisdk.module.ugc.report.data.datastatus.UgcReportInfoUploadPackage;

/**
 * The host's side of adding details to a reported event: it asks whether the event is still
 * online and answers through the report panel's verifyEventOfflineCallback.
 */
public interface IUgcReplenishInterface {

    void asyncQueryEventIsOffline(String eventId, UgcReportInfoUploadPackage uploadPackage, int reportFrom);
}
