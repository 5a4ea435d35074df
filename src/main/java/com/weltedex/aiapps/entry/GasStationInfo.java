/*
 * Mutable data holder for one fuel station: its id, name, distance, address, price and fuel type,
 * its coordinates, and the id and name of the mini app that opens it.
 * AiAppLauncher.enterAiAppsFromGas reads the app id and name to choose which mini app to launch.
 * Fields default to 0 or null until set.
 */
package com.weltedex.aiapps.entry;

public class GasStationInfo {
    private int gasId;
    private String gasName;
    private int distance;
    private String gasAddress;
    private String gasPrice;
    private String gasType;
    /**
     * Read by enterAiAppsFromGas to choose the mini app; null here reaches startAiApp as the app
     * id.
     */
    private String appId;
    private String appName;
    /**
     * Coordinates are kept as strings; nothing in this class parses or checks them.
     */
    private String longitude;
    private String latitude;


    public int getGasId() {
        return gasId;
    }

    public void setGasId(int gasId) {
        this.gasId = gasId;
    }

    public String getGasName() {
        return gasName;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getGasAddress() {
        return gasAddress;
    }

    public void setGasAddress(String gasAddress) {
        this.gasAddress = gasAddress;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public String getGasType() {
        return gasType;
    }

    public void setGasType(String gasType) {
        this.gasType = gasType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
