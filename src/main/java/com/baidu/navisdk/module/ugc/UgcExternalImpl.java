package com.baidu.navisdk.module.ugc;

import com.baidu.navisdk.module.ugc.external.BNUgcEventDetailsView;

/** What the UGC panels tell the pages around them. */
public class UgcExternalImpl {

    /** Whether the user is on a UGC panel now (a road event's detail panel is shown). */
    public static boolean isUserOperating() {
        return BNUgcEventDetailsView.isViewShow();
    }
}
