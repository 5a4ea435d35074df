package com.baidu.navi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.navi.style.StyleManager;

/**
 * The title bar of the car-mode pages: a left holder (hidden until a page shows it, id left_content), the title in
 * the middle and a right holder; pages put their own buttons in the holders.
 */
public class CommonTitleBar extends LinearLayout {
    private final FrameLayout mLeft;
    private final FrameLayout mMiddle;
    private final TextView mMiddleText;
    private final FrameLayout mRight;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeft = new FrameLayout(context);
        mLeft.setId(R.id.left_content);
        mLeft.setVisibility(GONE);
        mMiddleText = new TextView(context);
        mMiddleText.setGravity(Gravity.CENTER);
        mMiddle = new FrameLayout(context);
        mMiddle.addView(mMiddleText);
        mRight = new FrameLayout(context);
        addView(mLeft);
        addView(mMiddle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mRight);
        updateStyle();
    }

    public void setMiddleText(int strId) {
        mMiddleText.setText(strId);
    }

    /** Puts a text in the right holder (the map-mode pages show the city there). */
    public void setRightText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        setRightContent(tv);
    }

    public void setMiddleContent(View content) {
        mMiddle.removeAllViews();
        mMiddle.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The middle holder (the title, or the page's own content). */
    public FrameLayout getMiddleContent() {
        return mMiddle;
    }

    public void setMiddleTextVisible(boolean visible) {
        mMiddleText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightContenVisible(boolean visible) {
        mRight.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The title follows the day / night style. */
    public void updateStyle() {
        mMiddleText.setTextColor(StyleManager.getDayStyle() ? Color.DKGRAY : Color.WHITE);
    }

    public void setLeftContent(View content) {
        mLeft.removeAllViews();
        mLeft.addView(content);
    }

    public void setRightContent(View content) {
        mRight.removeAllViews();
        mRight.addView(content);
    }

    public void setLeftOnClickedListener(OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }

    public void setRightOnClickedListener(OnClickListener listener) {
        mRight.setOnClickListener(listener);
    }
}
