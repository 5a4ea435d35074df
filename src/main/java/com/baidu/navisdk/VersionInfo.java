/*
 * Exposes fixed API, data and description version strings through static getters that only return
 * constants.
 */
package com.baidu.navisdk;

public class VersionInfo {
	
    private static final String APIVERSION = "5.4";
	private static final String DATAVERSION = "5.3.0";
	private static final String sVersionDesc = "百度导航Android SDK正式版V4.7";
	
	/**
	 * 获取API版本
	 */
	public static String getApiVersion(){
	    return APIVERSION;
	}
	
	/**
	 * 获取数据版本
	 */
	public static String getDataVersion(){
		// Kept separate from the API version, and here the two values differ.
		return DATAVERSION;
	}
	
	/**
	 * 获取版本描述
	 */
    public static String getVersionDesc(){
        return sVersionDesc;
    }
}
