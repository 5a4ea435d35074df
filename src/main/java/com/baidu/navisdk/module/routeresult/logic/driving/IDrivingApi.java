/*
 * Operations for route binding and driving mode: pausing, resuming, starting and cancelling
 * binding, controlling timers, resetting the no-touch timer, and trying to enter driving mode.
 */
package com.baidu.navisdk.module.routeresult.logic.driving;

public interface IDrivingApi {
    /**
     * 暂停绑路
     */
    void pauseBindRoute();

    /**
     * 暂停绑路
     */
    void pauseBindRoute(boolean pauseTask);

    /**
     * 恢复绑路
     */
    void resumeBindRoute();

    void resumeBindRoute(boolean restart);

    void pauseTimer();

    void pauseTimer(boolean updateTask);

    void resumeTimer();

    void resumeTimer(boolean updateTask);

    void resetNoTouchTimer();


    void startBindRoute();

    void tryToEnterDrivingMode();

    void cancelBindRoute();

}
