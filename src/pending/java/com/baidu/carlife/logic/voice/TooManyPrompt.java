/*
 * Too-many-kind prompt with the same failure handling as the retry kind: at maxErrors results
 * (default 2) it resets the count, speaks the too-many-errors string and dismisses the voice UI
 * once speech ends.
 */
package com.baidu.carlife.logic.voice;

import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.tts.TtsManager;
import com.baidu.carlife.view.PromptView;

public class TooManyPrompt  extends VoicePromptBase{

    public TooManyPrompt(PromptView promptView) {
        super(promptView);
        promptType = KIND_4;
    }

    @Override
    protected void onFailure(String content) {
        resetErrorCount();
        TtsManager.getInstance().setNavListener(dismissListener);
        TtsManager.getInstance().speakTtsText(AppContext.getInstance().getString(R.string.error_recog_too_many), 1);
    }
}
