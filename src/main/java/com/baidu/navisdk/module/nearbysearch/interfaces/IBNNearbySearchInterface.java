package com.baidu.navisdk.module.nearbysearch.interfaces;

import android.app.Activity;

import com.baidu.navisdk.framework.interfaces.IBNInterfaceBase;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchParams;

/**
 * 
 * 功能：周边搜索接口
 */
public interface IBNNearbySearchInterface extends IBNInterfaceBase {
	/**
	 * 周边搜索初始化
     * @param activity 界面需要的上下文
     * @param params 界面View的参数
	 */
    void init(Activity activity, NearbySearchParams params);
	/**
	 * 设置夜间模式
	 */
    void updateStyle(boolean isNightMode);
	/**
	 * 反初始化
	 */
    void unInit();
	/**
	 * 显示周边搜索面板
	 */
	void showNearbySearchPanelView();
	/**
	 * 收起周边搜索面板
	 */
	void hideNearbySearchPanelView();
	/**
	 * 周边搜索面板消失
	 */
	void dismissNearbySearchPanelView();
	/**
	 * 显示周边搜索筛选View
	 */
	void showNearbySearchFilterView();
	/**
	 * 周边搜索筛选View收起
	 */
    void hideNearbySearchFilterView();
	/**
	 * 周边搜索筛选View消失
	 */
    void dismissNearbySearchFilterView();
	/**
	 * 横竖屏配置
     * @param params 当前布局参数
	 */
    void onConfigurationChanged(NearbySearchParams params, int viewShowWidth);
}
