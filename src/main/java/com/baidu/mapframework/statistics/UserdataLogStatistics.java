/*
 * Gathers key/value arguments into a shared static JSON object and sends them, with a component
 * name, to LogStatistics as type 1100 records, then starts a new object. addRecord sends at level
 * 1 and addTimelyRecord at level 2; otherwise both behave alike. Call getInstance first, since it
 * creates the argument object that addArg needs.
 */
package com.baidu.mapframework.statistics;

import com.baidu.platform.comapi.logstatistics.LogStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class UserdataLogStatistics {
	public static UserdataLogStatistics mUserdataCollect;
	private LogStatistics mLogStatics = null;
	private static JSONObject log;

	public static synchronized UserdataLogStatistics getInstance(){
		if(mUserdataCollect == null){
			mUserdataCollect = new UserdataLogStatistics();
		}
		if (log == null) {
			log = new JSONObject();
		}
		return mUserdataCollect;
	}
	
	public synchronized void addArg(String key, String value){
		if (log == null) {
			return;
		}
		try {
			log.put(key, value);
		} catch (JSONException e) {
		}
	}
	
	/**
	 * Ints are stored as their decimal string, so 42 is sent as "42".
	 */
	public synchronized void addArg(String key, int value){
		if (log == null) {
			return;
		}
		try {
			log.put(key, Integer.toString(value));
		} catch (JSONException e) {
		}
	}
	
	/**
	 * 以级别1添加记录
	 */
	public synchronized boolean addRecord(String componentName){
		if(mLogStatics == null){
			mLogStatics = LogStatistics.getInstance();
		}
		boolean result = false;
		if(mLogStatics != null){
			// An empty or null argument object is passed on as null; either way the object is
			// replaced afterwards, so arguments apply to one record only.
			if(null != log && log.length() > 0){
				result = mLogStatics.addLog(1100,
						1, componentName, log.toString());
			} else{
				result = mLogStatics.addLog(1100,
						1, componentName, null);
			}
			resetJsonObject();
		}
		return result;
	}

	/**
	 * 以级别2添加记录
	 */
	public synchronized boolean addTimelyRecord(String componentName){
		if(mLogStatics == null){
			mLogStatics = LogStatistics.getInstance();
		}
		boolean result = false;
		if(mLogStatics != null){
			if(null != log && log.length() > 0){
				result = mLogStatics.addLog(1100,
						2, componentName, log.toString());
			} else {
				result = mLogStatics.addLog(1100,
						2, componentName, null);
			}
			resetJsonObject();
		}
		return result;
	}

	private void resetJsonObject(){
		log = null;
		log = new JSONObject();
	}
}
