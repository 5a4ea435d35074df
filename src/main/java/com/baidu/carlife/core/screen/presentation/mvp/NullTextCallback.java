/*
 * TextCallback that ignores every text it receives.
 */
package com.baidu.carlife.core.screen.presentation.mvp;

public class NullTextCallback implements TextCallback {
    @Override
    public void onText(String text) {
       //do nothing
    }
}
