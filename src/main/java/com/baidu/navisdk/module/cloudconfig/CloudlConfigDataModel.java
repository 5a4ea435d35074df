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
    /** When the route page re-plans on a better location fix; null while the server sent none. */
    public BNRRLocationRefreshConfig mBNRRLocationRefreshConfig;
    public final LocationShareConfig mLocationShareConfig = new LocationShareConfig();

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
        /** Ids of the voice packs that load their combined data (a plain id list); null: none. */
        public String mixVoiceIds;
        /** The voice assistant (小度) switch; 0: its wake-up requests are only logged. */
        public int xdVoice;
        /** Address of the yellow tip's icon for tip type 7; null: the icon set's. */
        public String mCastrolYellowIconURL;
        /** Text put before the yellow tip of tip type 7; null: none. */
        public String mCastrolYellowText;
    }

    /**
     * The route page's re-plan on a better fix: after time seconds, when the car moved more than distance metres
     * or the fix got better (accuracy before above the _0 value, now below the _1 value, per kind of fix).
     */
    public static class BNRRLocationRefreshConfig {
        private final org.json.JSONObject mJson;

        public BNRRLocationRefreshConfig(org.json.JSONObject json) {
            mJson = json;
        }

        public int getTime() {
            return mJson.optInt("time");
        }

        public int getDistance() {
            return mJson.optInt("distance");
        }

        public int getGps2gps_0() {
            return mJson.optInt("gps2gps_0");
        }

        public int getGps2gps_1() {
            return mJson.optInt("gps2gps_1");
        }

        public int getWifi2gps_0() {
            return mJson.optInt("wifi2gps_0");
        }

        public int getWifi2gps_1() {
            return mJson.optInt("wifi2gps_1");
        }

        public int getStation2gps_0() {
            return mJson.optInt("station2gps_0");
        }

        public int getStation2gps_1() {
            return mJson.optInt("station2gps_1");
        }

        public int getStation2wifi_0() {
            return mJson.optInt("station2wifi_0");
        }

        public int getStation2wifi_1() {
            return mJson.optInt("station2wifi_1");
        }

        @Override
        public String toString() {
            return mJson.toString();
        }
    }

    /** How often location share sends the own position (seconds, metres) and when a member counts as offline. */
    public static class LocationShareConfig {
        public int naviSendLocationInterval = 10;
        public int naviSendLocationDistance = 100;
        public int fixedSendLocationInterval = 30;
        public long offlineThreshold = 300;
    }
}
