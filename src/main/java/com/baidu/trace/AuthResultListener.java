/*
 * Passes an authentication result message to AuthHandler only when status is 0; any other status
 * is ignored.
 */
package com.baidu.trace;

import com.baidu.lbsapi.auth.tracesdk.LBSAuthManagerListener;

/**
 * 鉴权监听器
 *
 */
final class AuthResultListener implements LBSAuthManagerListener {

	@Override
	public final void onAuthResult(int status, String message) {
		if (status == 0) {
			/**
			 * 鉴权成功
			 */
			AuthHandler.handleResult(message);
		}
	}

}
