/*
 * Handles errors during help prompts: at the limit it dismisses the voice bar, zeroes the count
 * and speaks error_recog_help.
 */
package com.baidu.galdera.logic.voice;

import com.baidu.baidunavis.behaviour.TtsErrorListener;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.galdera.view.VoiceBarView;

public class HelpVoiceHandler extends VoiceEventHandler {
	
	public HelpVoiceHandler( VoiceBarView voiceView ) {
		super(voiceView);
		mEventType = EVENT_TYPE_HELP;
	}

	@Override
	public void onError(String message) {

		voiceView.dismiss();
		resetErrorCount();
		// Clearing the listener means the end of this prompt never reaches VrManager's
		// error-prompt callback.
		VoicePromptManager.getInstance().setTtsErrorListener((TtsErrorListener) null);
		VoicePromptManager.getInstance().speak(GaldeRaContext.getInstance().getString(R.string.error_recog_help), 1);
	}
}
