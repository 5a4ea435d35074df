/*
 * Keeps a shared list of GPS drift polygons read from a JSON config and tells whether a WGS-84
 * point lies inside any of them. loadDriftAreas rebuilds the list, and isInDriftArea converts the
 * point to GCJ-02 with Jni.coorEncrypt before testing each polygon. Both do their work while
 * holding the same static ReentrantLock.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.location.Location;

import com.baidu.location.Jni;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriftAreaManager {
	
	// static fields
	private static Lock lock;
	private static DriftAreaManager instance;
	// instance fields
	private List<GpsPolygon> driftAreas = null;
	
	//静态变量，保证线程安全
	static {
		lock = new ReentrantLock();
		instance = null;
	}
	
	
	/**
	 * 单例模式
	 * @return 漂移管控区域管理类的实例
	 */
	private static class InstanceHolder{
		/**
		 * Created on the first getInstance call, and JVM class initialisation makes that creation
		 * thread-safe.
		 */
		private static DriftAreaManager instance = new DriftAreaManager();
	}
	public static DriftAreaManager getInstance() {
		return InstanceHolder.instance;
	}
	
	
	public void loadDriftAreas(JSONObject config) {
		lock.lock();
		
		(this.driftAreas) = null;
		if(config != null &&
				config.has("gps_drift_areas")) {
			try {
				JSONArray areas = config.getJSONArray("gps_drift_areas");
				for(int i = 0;i<areas.length();i++) {
					JSONObject area = areas.getJSONObject(i);
					GpsPolygon drift = new GpsPolygon(area);
					if(this.driftAreas == null){
						this.driftAreas = new ArrayList<GpsPolygon>();
					}
					
					// add drift to driftAreas
					this.driftAreas.add(drift);
				}
			}catch (Exception e) {
				
			}
		}
		// release lock
		lock.unlock();
	}
	
	
	public boolean isInDriftArea(double lat,double lng) {
		// 漂移区域非空
		if(driftAreas != null) {
			// get lock
			lock.lock();
			
			// 将 gps 坐标转换成 gcj坐标
			Location originLoc = new Location("gps");
			originLoc.setLatitude(lat);
			originLoc.setLongitude(lng);
			double[] gcjLngLat = Jni.coorEncrypt(originLoc.getLongitude(), originLoc.getLatitude(), "gps2gcj");
			originLoc.setLatitude(gcjLngLat[1]);
			originLoc.setLongitude(gcjLngLat[0]);
			
			// 判断原始点是否在漂移区域内
			boolean inDriftArea = false;
			try {
				for(Iterator<GpsPolygon> iterator = driftAreas.iterator(); iterator.hasNext();) {
					GpsPolygon polygon = iterator.next();
					// Both checks must pass for a match. contains takes latitude first, while
					// coorEncrypt returns longitude at index 0 and latitude at index 1.
					if(polygon.isCloseToCenter(originLoc) && polygon.contains(gcjLngLat[1], gcjLngLat[0])) {
						inDriftArea = true;
						break;
					}
				}
			} catch (Exception e) {
			}
			
			// release lock
			lock.unlock();
			
			return inDriftArea;
		}else {
			return false;
		}
	}
	
}
