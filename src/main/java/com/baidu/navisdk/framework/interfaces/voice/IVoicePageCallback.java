package com.baidu.navisdk.framework.interfaces.voice;

import android.os.Bundle;

/**
 * Page-navigation hooks for the voice feature; each call carries its arguments in a Bundle.
 */
public interface IVoicePageCallback {

	/**
	 *
	 * @param pageType 页面类型
	 * @param args 参数
	 */
	void jumpPage(int pageType, Bundle args);

	/**
	 *
	 * @param args 参数
	 */
	void finish(Bundle args);

}
