/*
 * Contract for setting and reading the map sensor angle and for registering a sensor listener.
 */
package com.baidu.navisdk.module.routeresult.logic.sensor;

public interface ISensorApi {

    public void setSensorEventListener(OnSensorEventListener listener);

    public void setMapSensorAngle(int sensorAngle);

    public float getMapSensorAngle();

}
