/*
 * Callback interface that receives a piece of text through onText.
 */
package com.baidu.carlife.core.screen.presentation.mvp;

public interface TextCallback {
    void onText(String text);
}
