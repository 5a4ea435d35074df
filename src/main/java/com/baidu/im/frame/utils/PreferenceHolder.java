/*
 * Lazily created process-wide holder of one PreferenceUtil2, reached through
 * getInstance().getPreferences(). Both objects are built on first request and reused afterwards.
 */
package com.baidu.im.frame.utils;

public class PreferenceHolder {
	
	private static PreferenceHolder instance = null;
	/**
	 * Created on the first getPreferences call and then shared by every caller.
	 */
	private PreferenceUtil2 preferences = null;
	
    /**
     * @return 返回Singleton PreferenceHolder对象
     * 
     * <p>
     * PreferenceHolder为单例类，默认调用此方法初始化
     */
	public static PreferenceHolder getInstance(){
		if(instance == null){
			instance = new PreferenceHolder();
		}
		
		return instance;
	}
	
	/**
     * @return 返回实例PreferenceUtil2
     * 
     * <p>
     * 此类主要对配置信息进行保存与读取
     */
	public PreferenceUtil2 getPreferences(){
		if(preferences == null){
			preferences = new PreferenceUtil2();
		}
		
		return preferences;
	}
}
