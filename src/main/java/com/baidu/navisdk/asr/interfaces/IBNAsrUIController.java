/*
 * Drives the voice UI: listener registration, session start, play, finish and switching between
 * voice views.
 */
package com.baidu.navisdk.asr.interfaces;

public interface IBNAsrUIController {
	void setNavVoiceUIEventListener(BNAsrUIEventListener eventListener);

	void uiStart(String sessionId);

	void uiFinish();

	void enableNaviVoiceView();

	void revertBaselineVoiceView();

	void uiPlay();
}
