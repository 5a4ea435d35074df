package com.baidu.navisdk.asr.interfaces;

/**
 * 语音唤醒
 *
 */
public interface IBNAsrWakeUp {
	/**
	 * 唤醒设置开关
	 * @param enable
	 */
	public void setWakeUpEnable(boolean enable);

	/**
	 * 获取开关状态
	 * @return
	 */
	public boolean isWakeUpEnable();
}
