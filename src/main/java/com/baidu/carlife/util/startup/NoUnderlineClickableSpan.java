/*
 * Clickable text span drawn without the default underline; subclasses still supply onClick.
 */
package com.baidu.carlife.util.startup;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

abstract class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
