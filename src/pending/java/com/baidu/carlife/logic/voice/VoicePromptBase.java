/*
 * Shows a voice prompt text and speaks it, counting each shown result as an error. handleResult
 * increments errorCount. Below maxErrors the text is spoken with a listener that does nothing
 * after speech; at maxErrors onFailure resets the count and speaks with a listener that dismisses
 * the voice UI. Subclasses set promptType and may override maxErrors or onFailure.
 */
package com.baidu.carlife.logic.voice;

import android.view.View;
import android.widget.TextView;

import com.baidu.baidunavis.listener.NavListener;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.tts.TtsManager;
import com.baidu.carlife.view.PromptView;

public class VoicePromptBase {
    protected TextView promptTextView;
    protected int errorCount; // 错误计数
    /**
     * Example: with the default of 2, the first result is only a notice and the second triggers
     * onFailure.
     */
    protected int maxErrors = 2;// 默认最大容忍两次，达到最大,进行错误处理
    protected PromptView promptView;
    protected int promptType;

    /**
     * Posts an empty runnable when speech ends, so a notice leaves the prompt on screen.
     */
    private NavListener quietListener = new NavListener() {
        @Override
        @Deprecated
        public void onTtsStart() {

        }

        @Override
        public void onTtsFinish() {
            promptTextView.post(new Runnable() {

                @Override
                public void run() {
                }
            });
        }
    };

    protected NavListener dismissListener = new NavListener() {

        @Override
        @Deprecated
        public void onTtsStart() {

        }

        @Override
        public void onTtsFinish() {
            // Posting to the text view runs the dismiss on that view's UI thread.
            promptTextView.post(new Runnable() {

                @Override
                public void run() {
                    // 隐藏
                    VoiceManager.getInstance().dismiss();
                }
            });
        }
    };

    public final static int KIND_1 = 1; // help prompt
    public final static int KIND_2 = 2; // retry prompt
    public final static int KIND_3 = 3; // no match prompt
    public final static int KIND_4 = 4; // too many prompt

    public VoicePromptBase(PromptView promptView) {
        this.promptView = promptView;
        // The text view is fetched once here; every later prompt writes to this same view.
        this.promptTextView = promptView.getTextView();
    }

    public void handleResult(String content) {
        // Text is shown before counting, so the failure path also displays the message.
        promptTextView.setText(content);
        promptTextView.setVisibility(View.VISIBLE);

        errorCount++;
        if (errorCount >= maxErrors) {
            onFailure(content);
        } else {
            showNotice(content);
        }
    }

    public void showPrompt(int resId) {
        // Resolves a string resource and sends it through handleResult, so it also counts toward
        // maxErrors.
        String prompt = AppContext.getInstance().getString(resId);
        handleResult(prompt);
    }

    /**
     * 
     * 方法说明: 错误处理
     * 
     * @param content
     *            错误文案
     */
    protected void onFailure(String content) {
        resetErrorCount();
        TtsManager.getInstance().setNavListener(dismissListener);
        TtsManager.getInstance().speakTtsText(content, 1);
    }

    /**
     * 
     * 方法说明: 提示操作
     * 
     * @param content
     *            提示文案
     */
    private void showNotice(String content) {
        TtsManager.getInstance().setNavListener(quietListener);
        TtsManager.getInstance().speakTtsText(content, 1);
    }

    public int getPromptType() {
        return promptType;
    }

    public void resetErrorCount() {
        errorCount = 0;
    }
}
