/*
 * Retry-kind prompt. After maxErrors results it resets the count and speaks the too-many-errors
 * string instead of the shown content, then dismisses the voice UI when speech finishes.
 */
package com.baidu.carlife.logic.voice;

import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.tts.TtsManager;
import com.baidu.carlife.view.PromptView;

public class RetryPrompt extends VoicePromptBase {
    public RetryPrompt(PromptView promptView) {
        super(promptView);
        promptType = KIND_2;
    }

    @Override
    protected void onFailure(String content) {
        resetErrorCount();
        TtsManager.getInstance().setNavListener(dismissListener);
        TtsManager.getInstance().speakTtsText(AppContext.getInstance().getString(R.string.error_recog_too_many), 1);
    }
}
