/*
 * No-match prompt: with maxErrors set to 1, the first result already takes the failure path.
 */
package com.baidu.carlife.logic.voice;

import com.baidu.carlife.view.PromptView;

public class NoMatchPrompt extends VoicePromptBase {
    public NoMatchPrompt(PromptView promptView) {
        super(promptView);
        maxErrors = 1;
        promptType = KIND_3;
    }
}
