package com.baidu.navisdk.module.cloudconfig;

/**
 * The navigation's settings sent by the cloud config server. No cloud config is fetched here (nothing in the build
 * asks for it), so every switch keeps its off value.
 */
public class CloudlConfigDataModel {
    private static final CloudlConfigDataModel INSTANCE = new CloudlConfigDataModel();

    public final CommonConfig mCommonConfig = new CommonConfig();
    /** The future trip's settings as the server sent them; null while none came. */
    public FutureTripConfig mFutureTripConfig;

    /** Whether a tapped POI of focus level 3 may open the destination guide popup (as level 1 does). */
    private boolean mEnableUseRecomJudge;

    public static CloudlConfigDataModel getInstance() {
        return INSTANCE;
    }

    public boolean isEnableUseRecomJudge() {
        return mEnableUseRecomJudge;
    }

    public static class FutureTripConfig {
        private final org.json.JSONObject mJson;

        public FutureTripConfig(org.json.JSONObject json) {
            mJson = json;
        }

        public org.json.JSONObject getJsonObject() {
            return mJson;
        }
    }

    public static class CommonConfig {
        /** Whether trips started from the route page are recorded ("车辆启航"). */
        public boolean isCarNaviRecording;
        /** Address of the share item's icon in light navigation's tool box; null: the built-in one. */
        public String safetyIpoIcon;
        /** Whether the park recommendation service is offered in the user's region. */
        public boolean isParkServiceSupport;
        /** 1 = the route page shows the historic ETA (any other value: not shown). */
        public int mEtaFlag;
        /** Whether the factory (test) mode may be entered by a special end name. */
        public boolean isFactoryModeOpen;
    }
}
