package com.baidu.mapframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;

/**
 * Shown where a route could not be planned: the reason, and a retry button the screen may show or
 * hide and give its own action.
 */
public class RouteErrorView extends LinearLayout {
    private final TextView mText;
    private final Button mRepeatButton;

    public RouteErrorView(Context context) {
        this(context, null);
    }

    public RouteErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRepeatButton = new Button(context);
        mRepeatButton.setText(R.string.route_error_retry);
        addView(mRepeatButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setmRepeatButtonVisible() {
        mRepeatButton.setVisibility(View.VISIBLE);
    }

    public void setmRepeatButtonGone() {
        mRepeatButton.setVisibility(View.GONE);
    }

    public void setRepeatButtonListener(View.OnClickListener listener) {
        mRepeatButton.setOnClickListener(listener);
    }
}
