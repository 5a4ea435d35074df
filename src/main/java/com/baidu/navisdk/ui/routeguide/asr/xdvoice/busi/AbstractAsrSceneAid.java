/*
 * Base for speech-recognition scene helpers: playTipsIfNeed runs the subclass's playTipsInner only
 * when isShouldPlay approves, which depends on the voice mode setting and on click-target state
 * set beforehand.
 */
package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.interfaces.IAsrSceneAid;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * 
 * 根据IAsrSceneAid接口，首先抽象这个类。
 */
public abstract class AbstractAsrSceneAid implements IAsrSceneAid {
	private static final String TAG = "XDVoiceAbstractAsrSceneAid";
	/**
	 * Set through setSelectedName and not read in this class.
	 */
	protected String mSelectedName;// 当前选中的名称
	protected boolean mHasClickArea;// 是否已选中点击目标

	/**
	 * 判断是否需要播放提示。
	 * 语音模式为3或2时不播放；需要点击目标但尚未选中时也不播放
	 */
	@Override
	public boolean isShouldPlay() {
		if(BNSettingManager.getVoiceMode()==3||BNSettingManager.getVoiceMode()==2) {
			LogUtil.e(TAG, "isShouldPlay() voiceMode is "+BNSettingManager.getVoiceMode());
			return false;
		}
		
		// mHasClickArea starts false, so a scene that needs a click target stays silent until
		// setHasClickTarget(true) is called.
		if(isNeedClickTarget() && !mHasClickArea) {
			if(LogUtil.LOGGABLE) {
				LogUtil.e(TAG, "isShouldPlay() needClickTarget , but hasNot clickTarget");
			}
			return false;
		}
	
		return true;
	}
	
	/**
     * 
     * 根据条件判断是否播放，播放内容由子类实现
     */
    @Override
	public void playTipsIfNeed() {
		if(isShouldPlay()) {
			playTipsInner();
		}		
    }
    
    @Override
	public void setSelectedName(String selectedName) {
        mSelectedName=selectedName;
    }
    @Override
	public void setHasClickTarget(boolean hasClickTarget) {
        mHasClickArea = hasClickTarget;
    }
    
    /**
     * 子类实现
     */
    public abstract void playTipsInner();

    /**
     * 是否需要selectItem，默认false
     */
    @Override
	public boolean isNeedClickTarget(){
    	// Subclasses return true here to make the click-target check in isShouldPlay apply.
    	return false;
    }

}
