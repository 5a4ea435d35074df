package com.baidu.navisdk.comapi.trajectory;

/**
 * The state the car-start recording ("车辆启航") checks: whether guidance was started from the route planning page,
 * whether a car-start recording runs, and whether the route result page is visible and in the foreground (set by
 * the route result page and the route calculation).
 */
public class BNTrajectoryModel {
    private static final BNTrajectoryModel INSTANCE = new BNTrajectoryModel();

    public volatile boolean isFromRoutePlan;
    public volatile boolean isRecordStart;
    public volatile boolean isCarNaviPageVisible;
    public volatile boolean isBackground;

    public static BNTrajectoryModel getInstance() {
        return INSTANCE;
    }
}
