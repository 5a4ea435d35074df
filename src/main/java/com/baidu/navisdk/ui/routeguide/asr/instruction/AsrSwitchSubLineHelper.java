/*
 * Lazily created singleton that lets separate callers share a TTS tip string and a by-voice flag;
 * both start as null and false and keep whatever a setter last stored.
 */
package com.baidu.navisdk.ui.routeguide.asr.instruction;

public class AsrSwitchSubLineHelper {
	
	private static AsrSwitchSubLineHelper mInstance = null;
	
	private String ttsTips = null;
	
	private boolean isByVoice = false;
	
	private AsrSwitchSubLineHelper(){
	}
	
	public static AsrSwitchSubLineHelper getInstance(){
		if (null == mInstance) {
			mInstance = new AsrSwitchSubLineHelper();
		}
		
		return mInstance;
	}

	public String getTtsTips() {
		return ttsTips;
	}

	public void setTtsTips(String ttsTips) {
		this.ttsTips = ttsTips;
	}

	public boolean isByVoice() {
		return isByVoice;
	}

	public void setByVoice(boolean isByVoice) {
		this.isByVoice = isByVoice;
	}
}
