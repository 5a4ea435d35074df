package com.baidu.navisdk.module.cloudconfig;

/**
 * The navigation's settings sent by the cloud config server. No cloud config is fetched here (nothing in the build
 * asks for it), so every switch keeps its off value.
 */
public class CloudlConfigDataModel {
    private static final CloudlConfigDataModel INSTANCE = new CloudlConfigDataModel();

    public final CommonConfig mCommonConfig = new CommonConfig();

    public static CloudlConfigDataModel getInstance() {
        return INSTANCE;
    }

    public static class CommonConfig {
        /** Whether trips started from the route page are recorded ("车辆启航"). */
        public boolean isCarNaviRecording;
    }
}
