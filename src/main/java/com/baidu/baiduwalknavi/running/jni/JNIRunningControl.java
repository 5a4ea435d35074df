/*
 * Declares the Java side of a native engine, and every method is native, so each call goes
 * straight to native code and this class keeps no state of its own. The boolean results are
 * whatever the native side returns.
 */
package com.baidu.baiduwalknavi.running.jni;

import android.os.Bundle;

public class JNIRunningControl {
	
	/**
	 * Java passes the int array by reference, so any values the native code writes into it can be
	 * read by the caller after the call returns.
	 */
	public native int initBaseManager(Object _appContext, int nType, int[] mNativeBase);//初始化引擎
	
	public native boolean Init(Bundle bundle);//传入参数
	
	public native boolean Release();//释放引擎
	
	public native boolean Create(int nBaseContext);//创建
	
	public native boolean StartRecord();//开始记录

	public native boolean StopRecord();//结束记录
	
	public native boolean PauseRecord();//暂停记录

	public native boolean ResumeRecord();//恢复记录
	
	public native boolean UpdateRunningTime(int nTime);//更新时间
	
	public native boolean SetTrackStatus(int nType);//设置状态
	
	/**
	 * Each GPS fix is passed as separate fields, so callers must unpack a location into these
	 * parameters themselves.
	 */
	public native boolean TriggerGPSDataChange(double dLongtitude, double dLatitude,
			float fAccuracy, float fSpeed, float fBearing, float fAltitude, String tiem,
			String tag, int nStatus, int nGpsCount);//有GPS输入时调用
	public native String GetTrackResult();//获取结果点集
	public native boolean SwitchVoice(int status);
	
}
