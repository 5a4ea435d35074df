package com.baidu.navisdk.module;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;

/**
 * The navigation's operation activities (e.g. rewards for the distance driven during an activity): at the end of a
 * recorded trip the mileage check stops, the trip's activity data is uploaded and the activity's resources are
 * released. No activity is loaded here (nothing in the build fetches one or starts a mileage check), so there is
 * nothing to upload: the trip just ends the check.
 */
public class BusinessActivityManager {
    private static final BusinessActivityManager INSTANCE = new BusinessActivityManager();

    public static BusinessActivityManager getInstance() {
        return INSTANCE;
    }

    /** What the loaded activity offers (nothing: no activity is loaded). */
    public static class Model {
        public boolean mIsShowVoiceNotification;
        public String mVoiceDetailURL;
        public String mVoiceIconURL;
        public String mVoiceMainTitle;
        public String mVoiceSubTitle;
        public String mVoiceTaskId;
    }

    private final Model mModel = new Model();

    public Model getModel() {
        return mModel;
    }

    /** Uploads the trip's activity data (showNaviResult: whether the result page will show it); none without an activity. */
    public void uploadData(boolean showNaviResult) {
    }

    /**
     * Shares the trip for the user's safety (type 0: from light navigation): the host's share gets the destination
     * as title and description, as the location share hands its code; the host ends it with shareSafetyEnd.
     */
    public void safetyUpload(Activity activity, int type, boolean showGuide) {
        RoutePlanModel model = BNRoutePlaner.getInstance().getRoutePlanModel();
        RoutePlanNode end = model == null ? null : model.getEndNode();
        if (activity == null || end == null) {
            return;
        }
        String text = "我正在前往" + end.getName();
        Bundle bundle = new Bundle();
        bundle.putString("Title", text);
        bundle.putString("Desc", text);
        bundle.putInt("type", type);
        BNMapProxy.shareSafety(bundle);
    }

    public void releaseAllRes() {
    }

    public void stopMileageCheck() {
    }
}
