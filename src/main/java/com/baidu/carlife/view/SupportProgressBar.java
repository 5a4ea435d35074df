/*
 * A ProgressBar with one extra setter that animates progress changes where the platform supports
 * it.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SupportProgressBar extends ProgressBar {

    public SupportProgressBar(Context context) {
        super(context);
    }

    public SupportProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SupportProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * On Android N (API 24) and later, the two-argument setProgress honours includeAnimation. On
     * older versions the flag is ignored and progress is set directly.
     */
    public void setSupportedProgress(int progress, boolean includeAnimation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.setProgress(progress, includeAnimation);
        } else {
            setProgress(progress);
        }
    }
}
