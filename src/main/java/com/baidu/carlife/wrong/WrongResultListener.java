/*
 * Reports success, or failure with an int cause such as these codes.
 */
package com.baidu.carlife.wrong;

public interface WrongResultListener {
	public static final int ERROR_NET = 1;// 检查网络
	public static final int ERROR_EMPTY = 2;// 信息为空

	public void onSuccess();

	public void onFail(int cause);
}
