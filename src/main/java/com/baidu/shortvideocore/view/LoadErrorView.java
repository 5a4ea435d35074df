package com.baidu.shortvideocore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The player's error panel: the error text; a tap on it runs the retry the player set. */
public class LoadErrorView extends LinearLayout {
    private final TextView mErrorText;

    public LoadErrorView(Context context) {
        this(context, null);
    }

    public LoadErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mErrorText = new TextView(context);
        mErrorText.setGravity(Gravity.CENTER);
        addView(mErrorText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setErrorText(CharSequence text) {
        mErrorText.setText(text);
    }

    public void setOperateListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
