package com.baidu.navisdk.asr.interfaces;

import com.baidu.navisdk.asr.BNAsrResponse;

/**
 * Wake-up has three separate flags here: isWakeUpSwitchOpen has no setter, isWakeEnable pairs with
 * setWakeEnable, and setWakeupFlag has no getter.
 */
public interface IBNAsrController {
	/**
	 * @return 是否开启唤醒开关
	 */
	public boolean isWakeUpSwitchOpen();

	/**
	 * @return 获取唤醒状态
	 */
	public boolean isWakeEnable();

	/**
	 * 设置唤醒状态
	 * 
	 * @param enable
	 */
	public void setWakeEnable(boolean enable);
	/**
	 * 获取表示意图帮助的语音文字
	 * 
	 * @return
	 */
	public String getTipsHelpString();

	/**
	 * 获取Sessionid
	 * 
	 * @return
	 */
	public String getSessionId();

	/**
	 * 设置唤醒标志
	 * 
	 * @param wake
	 */
	public void setWakeupFlag(boolean wake);

	/**
	 * 获取提示的文字
	 * 
	 * @return
	 */
	public String getTipString();

	public void statisticXDTTS(String msg);

	/**
	 * 语音的返回值
	 * 
	 * @param asrResponse
	 */
	public void response(BNAsrResponse asrResponse);

	// 设置是否首次启动语音
	void setFirstStartVoice(boolean isFristStartVoice);
}
