/*
 * Lets a cctc listener receive the payload as a raw string instead of JSON.
 */
package com.baidu.platform.comapi.cloudcontrol;

/**
 * <b>功能描述：用于监听cctc的原始结果集</b>
 */
public interface RawCloudControlListener extends CloudControlListener {
	void onRawResult(String key, String result);
}
