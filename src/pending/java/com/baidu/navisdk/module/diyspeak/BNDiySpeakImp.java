/*
 * Hands out the diy-speak objects. The logic interface is the shared BNDiySpeakManager.mInstance,
 * while every getPageInterface call builds a new BNDiySpeakViewImp.
 */
package com.baidu.navisdk.module.diyspeak;

import com.baidu.navisdk.framework.interfaces.IBNInterfaceBase;
import com.baidu.navisdk.framework.interfaces.diyspeak.IBNDiySpeakInterface;
import com.baidu.navisdk.framework.interfaces.diyspeak.IBNDiySpeakManager;
import com.baidu.navisdk.framework.interfaces.diyspeak.IBNDiySpeakView;

public class BNDiySpeakImp implements IBNInterfaceBase, IBNDiySpeakInterface {

	@Override
	public IBNDiySpeakManager getLogicInterface() {
		return BNDiySpeakManager.mInstance;
	}

	@Override
	public IBNDiySpeakView getPageInterface() {
		// A new page object on each call, so callers do not share page state.
		return new BNDiySpeakViewImp();
	}

}
