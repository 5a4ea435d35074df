/*
 * Navigation and location callbacks supplied by the host app. Position getters and distance
 * calculations come in the coordinate systems named by each method.
 */
package com.baidu.che.codriver.sdk.manager;

/**
 * car life 提供导航相关接口
 *
 */

public interface GalderaNaviTool {
    public void onNaviCommand(String naviAction, String naviParam);

    public double calculateDistance(double latitude, double longitude);

    public double calculateDistanceForGCJ02(double latitude, double longitude);

    public double getLatitude();

    public double getLongitude();

    public String getCity();

    public double getLatitudeBd09ll();

    public double getLongitudeBd09ll();

    public double getLatitudeBd09mc();

    public double getLongitudeBd09mc();

    public boolean isNaviBegin();

    public boolean isLocationReady();

    public boolean isSupportChangeNaviPreference();
}
