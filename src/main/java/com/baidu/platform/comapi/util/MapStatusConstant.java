/*
 * Shared integer constants for map status: animation modes, the lowest overlook angle, the level
 * tied to the compass, the follow-mode levels and a status-change animation time.
 */
package com.baidu.platform.comapi.util;

public class MapStatusConstant {
	
    //地图无动画
    public static final int NO_ANIMATION = 0;
    
    //地图普通动画
    public static final int NORMAL_ANIM = 1;
    
    //定位动画
    public static final int LOC_ANIM = 2;
    
    //最小俯视角度 
    public static final int MIN_OVER_LOOK = -65;
    
    // 指南针在小级别下消失
    public static final int COMPASS_MIN_LEVEL=19;
    
	//与短过度动画配合使用
	public static final int STATUS_CHANGE_ANIM_TIME = 1000;
	
	//默认跟随模式级别
	public static final int FOLLOW_LEVEL = 17;
	
	//室内默认跟随模式级别
	public static final int FOLLOW_INDOOR_LEVEL = 20;
    
}
