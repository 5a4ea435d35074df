/*
 * Contract for limiting the system frame rate and restoring it.
 */
package com.baidu.navisdk.module.powersavemode;

public interface IBNLimitFrameControl {

	// 设置系统的帧率
	public void start();

	// 恢复系统的帧率
	public void stop();

	public void recovery();

	public void interrupt();
}
