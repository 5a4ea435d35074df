package com.baidu.navisdk.ui.routeguide.model;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

/**
 * The route guide's assist guide model (the assist panel: speed, interval camera, road condition). Only what the
 * built callers use is here: IAssistGuideView.updateAssistInfoView takes an AssistInfo. The trip report reads
 * getCurCarPointRoadCondition(), the road condition at the car's point that the guidance last reported (0 = none
 * known: nothing in the code reports one yet, so the trip report sends "0" as when not navigating).
 */
public class RGAssistGuideModel {

    private static final RGAssistGuideModel INSTANCE = new RGAssistGuideModel();

    private volatile int curCarPointRoadCondition;

    /** The speed limit (km/h) of the camera ahead while guiding; 0 when none. */
    public int mOverSpeed;

    public static RGAssistGuideModel getInstance() {
        return INSTANCE;
    }

    public int getCurCarPointRoadCondition() {
        return curCarPointRoadCondition;
    }

    private final RGIntervalCameraModel intervalCameraData = new RGIntervalCameraModel();

    /** The interval speed camera the guidance last reported (start/update/end; empty after an end). */
    public RGIntervalCameraModel getLastestIntervalCameraData() {
        return intervalCameraData;
    }

    /** The car's speed in km/h from the latest location fix (0 without one). */
    public int getCurCarSpeedInt() {
        LocData loc = BNLocationManagerProxy.getInstance().getCurLocation();
        return loc == null ? 0 : Math.round(loc.speed * 3.6f);
    }

    /** One assist info update handed to the assist guide view. */
    public static class AssistInfo {
    }
}
