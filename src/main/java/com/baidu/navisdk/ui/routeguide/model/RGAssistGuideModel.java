package com.baidu.navisdk.ui.routeguide.model;

/**
 * The route guide's assist guide model (the assist panel: speed, interval camera, road condition). Only what the
 * built callers use is here: IAssistGuideView.updateAssistInfoView takes an AssistInfo. The parked callers'
 * getInstance()/getCurCarPointRoadCondition() come with them (RecommandStatistics waits for DriveStatsUtil,
 * RGMMIntervalCameraView and NavigationController for more of the route guide).
 */
public class RGAssistGuideModel {

    /** One assist info update handed to the assist guide view. */
    public static class AssistInfo {
    }
}
