/*
 * Session built on the out-of-app network layer and its dispatcher, with the given login task
 * passed through to BaseSession.
 */
package com.baidu.im.frame.outapp;

import com.baidu.im.frame.BaseSession;
import com.baidu.im.frame.LoginTask;
import com.baidu.im.outapp.OutAppApplication;

public class OutAppSession extends BaseSession {

	public OutAppSession(LoginTask loginTask) {
		super(OutAppApplication.getInstance().getNetworkLayer(), OutAppApplication
				.getInstance().getNetworkLayer().getDispatcher(), loginTask);
	}
}
