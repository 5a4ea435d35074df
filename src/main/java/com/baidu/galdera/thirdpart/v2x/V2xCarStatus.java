/*
 * Plain data holder for one snapshot of car state; V2xManager's NaviProvider fills one for each
 * SDK data request and writes it to V2xDataLogger as JSON, next to the values it put into that
 * request.
 */
package com.baidu.galdera.thirdpart.v2x;

/**
 * 收集车辆状态信息日志
 */
public class V2xCarStatus {
    /**
     * Same millisecond-time string as the logid sent in that request, so a log line and its SDK
     * request can be matched.
     */
    private String logid;
    private boolean naviStart; // 是否开始导航
    private boolean cruise; // 是否巡航中
    /**
     * NaviProvider stores the speed truncated to a whole number, e.g. 36.8 is kept as 36.0, while
     * the request itself gets 36.8.
     */
    private float carSpeed; // 本车实时速度
    private int speedLimit; // 道路限速值
    private int carDirection; // 本车实时航向角度
    /**
     * Holds the raw V2xNavUtil turn constant and is set only while navigation runs; otherwise it
     * stays 0.
     */
    private int turnType; // 下一个路口的转向
    /**
     * Taken after the request has been filled, so it can be a few milliseconds later than logid.
     */
    private long timestamp;
    private String uuid;

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public boolean isNaviStart() {
        return naviStart;
    }

    public void setNaviStart(boolean naviStart) {
        this.naviStart = naviStart;
    }

    public boolean isCruise() {
        return cruise;
    }

    public void setCruise(boolean cruise) {
        this.cruise = cruise;
    }

    public float getCarSpeed() {
        return carSpeed;
    }

    public void setCarSpeed(float carSpeed) {
        this.carSpeed = carSpeed;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
    }

    public int getCarDirection() {
        return carDirection;
    }

    public void setCarDirection(int carDirection) {
        this.carDirection = carDirection;
    }

    public int getTurnType() {
        return turnType;
    }

    public void setTurnType(int turnType) {
        this.turnType = turnType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
