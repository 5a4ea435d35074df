/*
 * Handles NLU errors; its limit of one sends each message straight to the base onError.
 */
package com.baidu.galdera.logic.voice;

import com.baidu.galdera.view.VoiceBarView;

public class NluVoiceHandler extends VoiceEventHandler {

	public NluVoiceHandler(VoiceBarView voiceView) {
		super(voiceView);
		maxErrorCount = 1;
		mEventType = EVENT_TYPE_NLU;
	}
	
}
