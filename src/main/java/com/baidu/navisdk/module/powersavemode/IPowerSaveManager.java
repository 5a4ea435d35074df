/*
 * Contract for a navigation power-save manager: start and stop it, feed it paired navigation
 * events (foreground or background, touch, HUD, voice assistant, guide and fast-route start and
 * stop), refresh its cloud settings and set its level.
 */
package com.baidu.navisdk.module.powersavemode;

public interface IPowerSaveManager {

    public void start();

    public void stop();

    /**
     * 进入导航前台
     */
    public void onForeground();

    /**
     * 进入导航后台
     */
    public void onBackground();

    public void onTouchUp();

    public void onTouchDown();

    public void onHudStart();

    public void onHudStop();

    public void onResume();

    public void onStop();

    /**
     * 由用户手指触发调用
     */
    public void onTouchMapDown();


    public void onAsrStart();

    public void onAsrStop();

    public void onGuideStart();

    public void onGuideStop();

    public void onFastRouteStart();

    public void onFastRouteStop();

    // 刷新设置（开关、等级等）
    public void onCloudConfigUpdate();

    /**
     * 更新省电模式级别
     * @param level
     */
    public void updatePowerSaveMode(int level);
}
