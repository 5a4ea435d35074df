package com.baidu.navisdk.module.routeresult.logic.calcroute.msgreceiver;

import android.app.Activity;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

/** The route result page's observer of the planner (offers the offline-data download after an offline failure). */
public class BNRRRoutePlanObserver extends RoutePlanObserver {

    public BNRRRoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
        super(activity, listener);
    }
}
