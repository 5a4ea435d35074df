package com.baidu.navisdk.comapi.ugc;

import android.os.Bundle;

/** What a road event's detail panel tells its page; a page hears only what it overrides. */
public abstract class BNUgcDetailViewStatusListener {
    /** The panel starts to show. */
    public void onStartShowView(Bundle bundle) {
    }

    /** The event's details arrived: its jam index/version, id, route, area and the panel's height. */
    public void onLoadDataDone(int jamIndex, int jamVersion, String eventId, String routeMd5, Bound bound,
                               int viewHeight, int page) {
    }

    /** The panel went away. */
    public void onDestroy(Bundle bundle) {
    }
}
