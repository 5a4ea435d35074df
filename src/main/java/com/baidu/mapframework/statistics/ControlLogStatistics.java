/*
 * Collects key/value arguments into a shared JSON object and hands them, with an event id, to
 * LogStatistics as type 1200 level 1 records. Callers get the singleton through getInstance, which
 * also recreates the argument object if needed, then call addArg any number of times and finish
 * with addLog, which sends what was gathered and starts a fresh object. addLogWithArgs sends a
 * caller-supplied object instead and leaves gathered arguments in place. All public instance
 * methods synchronize on the singleton.
 */
package com.baidu.mapframework.statistics;

import com.baidu.platform.comapi.logstatistics.LogStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlLogStatistics {
	private static ControlLogStatistics mControlLogStatics;
	private LogStatistics mLogStatics = null;
	/**
	 * Static, so arguments gathered before addLog are shared by every caller; getInstance creates
	 * it when null.
	 */
	private static JSONObject mLog;
	
	private ControlLogStatistics(){
	}
	
	public static synchronized ControlLogStatistics getInstance(){
		if(mControlLogStatics == null){
			mControlLogStatics = new ControlLogStatistics();
		}
		if (mLog == null) {
			mLog = new JSONObject();
		}
		return mControlLogStatics;
	}
	
	@Deprecated
	public synchronized void addArg(String key, String value){
		try {
			mLog.put(key, value);
		} catch (JSONException e) {
		}
	}
	
	@Deprecated
	public synchronized void addArg(String key, int value){
		try {
			mLog.put(key, Integer.toString(value));
		} catch (Throwable e) {
		}
	}

	/**
	 * 按照eventId添加log记录
	 * @param eventId 事件Id
	 * @return 返回是否添加成功
	 */
	public synchronized boolean addLog(String eventId){
		if(mLogStatics == null){
			mLogStatics = LogStatistics.getInstance();
		}
		boolean result = false;
		if(mLogStatics != null){
			// An empty object is sent as null rather than as "{}".
			if(mLog != null && mLog.length() > 0){
				result = mLogStatics.addLog(1200, 
					1, eventId, mLog.toString());
			} else{
				result = mLogStatics.addLog(1200, 
						1, eventId, null);
			}
			resetJsonObject();
		}
		return result;
	}

	/**
	 * 添加带参数的log
	 * 一个eventId作为key，可选一个json字符串作为value
	 * @param eventId 事件id
	 * @param param   附加的参数，没有的话，传null
	 * @return 返回是否添加成功
	 */
	public synchronized boolean addLogWithArgs(String eventId, JSONObject param){
		if(mLogStatics == null){
			mLogStatics = LogStatistics.getInstance();
		}
		boolean result = false;
		if(null != mLogStatics){
			if(null != param && param.length() > 0){
				result = mLogStatics.addLog(1200,
						1, eventId, param.toString());
			} else {
				result = mLogStatics.addLog(1200,
						1, eventId, null);
			}
		}
		return result;
	}

	private void resetJsonObject(){
		mLog = null;
		mLog = new JSONObject();
	}
}
