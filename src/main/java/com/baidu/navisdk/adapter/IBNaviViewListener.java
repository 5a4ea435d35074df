package com.baidu.navisdk.adapter;

public interface IBNaviViewListener {

	/**
	 * Values passed to onBottomBarClick to tell which bottom toolbar button was pressed.
	 */
	enum Action {
		/**
		 * 继续导航
		 */
		ContinueNavi,
		/**
		 * 打开设置界面
		 */
		OpenSetting,
	};

	/**
	 * 导航视图 返回键点击事件
	 */
	void onNaviBackClick();

	/**
	 * 导航视图 转向图标点击事件
	 */
	void onNaviTurnClick();

	/**
	 * 底部工具栏 按钮点击事件
	 */
	void onBottomBarClick(Action actionTag);

	/**
	 * 导航视图设置点击事件
	 */
	void onNaviSetting(boolean bool);

	/**
	 * 全览浮层界面按钮点击事件
	 */
	void onFullViewButtonClick(boolean bool);

	/**
	 * 全览界面Window点击事件
	 */
	void onFullViewWindowClick(boolean bool);

	/**
	 * 主面板点击事件
	 */
	void onMainInfoPanCLick();

}
