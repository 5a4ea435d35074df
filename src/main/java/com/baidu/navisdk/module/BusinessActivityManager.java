package com.baidu.navisdk.module;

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

    public void releaseAllRes() {
    }

    public void stopMileageCheck() {
    }
}
