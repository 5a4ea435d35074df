/*
 * Help-kind prompt. Its failure path clears the prompt view, resets the error count and speaks the
 * help error string with a null TTS listener, so, unlike the base class, it does not dismiss the
 * voice UI when speech ends.
 */
package com.baidu.carlife.logic.voice;

import com.baidu.baidunavis.listener.NavListener;
import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.tts.TtsManager;
import com.baidu.carlife.view.PromptView;

public class HelpPrompt extends VoicePromptBase {
    public HelpPrompt(PromptView promptView) {
        super(promptView);
        promptType = KIND_1;
    }

    @Override
    public void onFailure(String content) {
        promptView.resetView();
        resetErrorCount();
        TtsManager.getInstance().setNavListener((NavListener) null);
        TtsManager.getInstance().speakTtsText(AppContext.getInstance().getString(R.string.error_recog_help), 1);
    }
}
