/*
 * Navigation helpers. isMockGuide is true only when BNavConfig.pRGLocateMode equals 2.
 */
package com.baidu.navisdk.util.common;

import com.baidu.navisdk.ui.routeguide.BNavConfig;

/**
 *    navi上的帮助函数放在该类中
 * */
public class NaviUtils {
	
	/**
	 * 是否模拟导航
	 */
    public static boolean isMockGuide() {
    	return 2 == BNavConfig.pRGLocateMode;
    }
}
