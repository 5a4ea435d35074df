/*
 * Holds one location fix: position, speed, time, direction, altitude and accuracy. The values sit
 * in public fields with matching getters, so callers may write the fields directly; each reads
 * zero until it is set.
 */
package com.baidu.navisdk.adapter.struct;

/**
 * 定位信息
 */
public class BNaviLocation {
	
	public double longitude;
	public double latitude;
	public float speed;
	public long time;
	public float direction;
	public double altitude;
	public double accuracy;
	
	public double getLongitude() {
		return longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public float getSpeed() {
		return speed;
	}
	public long getTime() {
		return time;
	}
	public float getDirection() {
		return direction;
	}
	public double getAltitude() {
		return altitude;
	}
	public double getAccuracy() {
		return accuracy;
	}
	

}
