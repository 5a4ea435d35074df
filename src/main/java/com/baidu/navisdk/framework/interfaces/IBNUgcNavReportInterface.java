/*
 * Navigation-side report contract built on the UGC base lifecycle. It adds event-verification and
 * replenish-detail panels, an event-items panel, dynamic event data refresh, a report-detail-page
 * query and orientation handling.
 */
package com.baidu.navisdk.framework.interfaces;

import android.app.Activity;
import android.view.ViewGroup;

public interface IBNUgcNavReportInterface extends IBNUgcBaseInterface {

    void showEventVerifyPanel(String bottomTip, int jamIndex, int jamVer, String leftTip, String eventId);

    void verifyEventOfflineCallback(String s, Object o, boolean stat);

    void showReplenishDetailsPanel(String bottomTip, Object object);

    void setUgcReplenishInterface(Object object);

    void showUgcEventItemsPanel();

    void updateUgcDynamicEventData();

    boolean isShowReportDetailPage();

    void orientationChanged(Activity activity, int type, ViewGroup mRootView);
}
