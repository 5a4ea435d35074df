package com.baidu.navisdk.ui.routeguide.model;

/**
 * The route guide's assist guide model (the assist panel: speed, interval camera, road condition). Only what the
 * built callers use is here: IAssistGuideView.updateAssistInfoView takes an AssistInfo. The parked callers'
 * getInstance()/getCurCarPointRoadCondition() come with them (RecommandStatistics waits for DriveStatsUtil,
 * RGMMIntervalCameraView and NavigationController for more of the route guide).
 */
public class RGAssistGuideModel {

    private static final RGAssistGuideModel INSTANCE = new RGAssistGuideModel();

    /** The speed limit (km/h) of the camera ahead while guiding; 0 when none. */
    public int mOverSpeed;

    public static RGAssistGuideModel getInstance() {
        return INSTANCE;
    }

    /** One assist info update handed to the assist guide view. */
    public static class AssistInfo {
    }
}
