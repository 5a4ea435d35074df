package com.baidu.galdera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The voice bar: the strip that shows the voice prompts' hint text (the voice event handlers of
 * com.baidu.galdera.logic.voice write their messages into its hint view). dismiss() takes the bar
 * off the screen.
 */
public class VoiceBarView extends FrameLayout {

    private final TextView hintTextView;

    public VoiceBarView(Context context) {
        this(context, null);
    }

    public VoiceBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintTextView = new TextView(context);
        hintTextView.setVisibility(View.GONE);
        addView(hintTextView);
    }

    public TextView getHintTextView() {
        return hintTextView;
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }
}
