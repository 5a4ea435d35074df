/*
 * Forwards navigation view events to a single registered IBNaviViewListener through one shared
 * instance; each callback does nothing until a listener is set.
 */
package com.baidu.navisdk;

import com.baidu.navisdk.adapter.IBNaviViewListener;

public class BNViewListenerManager implements IBNaviViewListener {

    private static BNViewListenerManager mInstance;
    private IBNaviViewListener mNaviViewListener = null;
	
	private BNViewListenerManager(){
		
	}
	
	/**
	 * 单例模式
	 */
	public static BNViewListenerManager getInstance(){
		if(mInstance == null){
			synchronized (BNViewListenerManager.class) {
				// Checked again under the lock so two threads that both saw null create only one
				// instance.
				if(mInstance == null){
					mInstance = new BNViewListenerManager();
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * 设置IBNaviViewListener
	 */
	public void setBNaviViewListener(IBNaviViewListener naviViewListener) {
	    // Replaces any earlier listener; passing null stops forwarding, since every callback
	    // checks for null first.
	    mNaviViewListener = naviViewListener;
	}

	@Override
	public void onMainInfoPanCLick() {
		// Events that arrive before a listener is registered are dropped without error.
		if(mNaviViewListener != null){
			mNaviViewListener.onMainInfoPanCLick();
		}
	}

	@Override
	public void onNaviTurnClick() {
		if(mNaviViewListener != null){
			mNaviViewListener.onNaviTurnClick();
		}
	}

	@Override
	public void onFullViewButtonClick(boolean isFullView) {
		if(mNaviViewListener != null){
			mNaviViewListener.onFullViewButtonClick(isFullView);
		}
	}

	@Override
	public void onFullViewWindowClick(boolean isFullView) {
		if(mNaviViewListener != null){
			mNaviViewListener.onFullViewWindowClick(isFullView);
		}
	}

	@Override
	public void onNaviBackClick() {
		if(mNaviViewListener != null){
			mNaviViewListener.onNaviBackClick();
		}
	}

	@Override
	public void onBottomBarClick(Action action) {
		if(mNaviViewListener != null){
			// The action is passed through unchanged; this class does not inspect or filter it.
			mNaviViewListener.onBottomBarClick(action);
		}
	}

	@Override
	public void onNaviSetting(boolean isDay) {
		if(mNaviViewListener != null){
			mNaviViewListener.onNaviSetting(isDay);
		}
	}

}
