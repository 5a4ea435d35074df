package com.baidu.navisdk.module.ugc.replenishdetails;

import com.baidu.navisdk.module.ugc.report.data.datastatus.UgcReportInfoUploadPackage;
import com.baidu.navisdk.module.ugc.report.ui.innavi.verifyevent.VerifyEventData;

/**
 * What a page's report button offers besides the event items: verifying an event the user passes, or adding details
 * to the event the user reported, each for the page (report source) it belongs to. Nothing in the build records
 * either yet, so the buttons offer the plain event items.
 */
public class UgcReplenishDetailsController {
    private static final UgcReplenishDetailsController INSTANCE = new UgcReplenishDetailsController();

    private VerifyEventData mVerifyEvent;
    private int mVerifyFrom = -1;
    private String mEventId;
    private UgcReportInfoUploadPackage mUploadPackage;
    private int mReportFrom = -1;

    public static UgcReplenishDetailsController getInstance() {
        return INSTANCE;
    }

    public boolean isShowEventVerifyPanel(int reportFrom) {
        return mVerifyEvent != null && mVerifyFrom == reportFrom;
    }

    public boolean isShowReplenishDetailsPanel(int reportFrom) {
        return mEventId != null && mReportFrom == reportFrom;
    }

    public VerifyEventData getVerifyEvent() {
        return mVerifyEvent;
    }

    public String getEventId() {
        return mEventId;
    }

    public UgcReportInfoUploadPackage getUgcReportInfoUploadPackage() {
        return mUploadPackage;
    }
}
