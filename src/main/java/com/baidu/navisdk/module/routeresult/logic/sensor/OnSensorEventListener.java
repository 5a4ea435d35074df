/*
 * Empty class that serves as the sensor listener type.
 */
package com.baidu.navisdk.module.routeresult.logic.sensor;

public class OnSensorEventListener {

}
