package com.baidu.galdera.core.screen;

import android.content.Intent;

import com.baidu.galdera.core.GaldeRaComponent;

/**
 * A true result from onCheckActivityPaused means the page is in the background, so the phone skips
 * syncing icons.
 */
public interface CarScreenListener  extends GaldeRaComponent {

	void onVehicleConnected();

	void onVehicleDisconnect();

	/**
	 * 启动carlauncher之后，收到了移动端发送的数据包
	 */
	void onLauncherReady();

	/**
	 * 检查当前vbox页面是否处于后台态，如果在后台，手机端不需要同步显示图标
	 */
	boolean onCheckActivityPaused();
	/**
	 * Activity在当前Task中启动一个新的Activity，并获取返回结果
	 * see {@link android.app.Activity#startActivityForResult(Intent, int)}
	 *
	 * @param intent 包含原来的Activity和要启动的新Activity，{@link Intent}
	 * @param requestCode 请求编码
	 */
	void onStartActivityForResult(Intent intent, int requestCode);

	/**
	 * 向车机传递触摸信息
	 */
	void onTouchCallBack(int point);


	/**
	 * 向车机传递系统UI信息
	 */
	void setTouchManagerSize(int x, int y);
}
