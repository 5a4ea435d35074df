/*
 * Handles the recognition-limit event with the base limit of two; at the limit it zeroes the count
 * and speaks the fixed error_recog_too_many string through errorListener, ignoring the message.
 */
package com.baidu.galdera.logic.voice;

import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.galdera.view.VoiceBarView;

public class RecogLimitVoiceHandler extends VoiceEventHandler {

	public RecogLimitVoiceHandler(VoiceBarView voiceView) {
		super(voiceView);
		mEventType = EVENT_TYPE_RECOG_LIMIT;
	}

	@Override
	protected void onError(String message) {
		resetErrorCount();

        VoicePromptManager.getInstance().setTtsErrorListener(errorListener);
		VoicePromptManager.getInstance().speak(GaldeRaContext.getInstance().getString(R.string.error_recog_too_many), 1);
	}
}
