package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The navigation pages' title bar: a back button on the left, a title (or content the page puts
 * there) in the middle, a text button on the right, and a divide line under it.
 */
public class BNCommonTitleBar extends LinearLayout {
    private final LinearLayout mBar;
    private final TextView mLeft;
    private final FrameLayout mMiddleContent;
    private final TextView mMiddleText;
    private final TextView mRightText;
    private final View mDivideLine;

    public BNCommonTitleBar(Context context) {
        this(context, null);
    }

    public BNCommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(Color.WHITE);
        mLeft = text(context, "返回");
        mMiddleContent = new FrameLayout(context);
        mMiddleText = text(context, "");
        mMiddleText.setGravity(Gravity.CENTER);
        mMiddleContent.addView(mMiddleText);
        mRightText = text(context, "");
        mBar.addView(mLeft);
        mBar.addView(mMiddleContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mBar.addView(mRightText);
        addView(mBar);
        mDivideLine = new View(context);
        mDivideLine.setBackgroundColor(Color.LTGRAY);
        addView(mDivideLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private static TextView text(Context context, String s) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(Color.BLACK);
        tv.setPadding(16, 16, 16, 16);
        return tv;
    }

    public void setLeftOnClickedListener(OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }

    public void setRightOnClickedListener(OnClickListener listener) {
        mRightText.setOnClickListener(listener);
    }

    public void setMiddleText(String text) {
        mMiddleText.setText(text);
    }

    public void setMiddleTextColor(int color) {
        mMiddleText.setTextColor(color);
    }

    public void setMiddleTextSize(float sp) {
        mMiddleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setMiddleTextSizeDP(float dp) {
        mMiddleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public void setMiddleTextTypeface(Typeface typeface) {
        mMiddleText.setTypeface(typeface);
    }

    public void setMiddleTextVisible(boolean visible) {
        mMiddleText.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The page's own middle content, shown in place of the title. */
    public void setMiddleContent(View content) {
        mMiddleContent.removeAllViews();
        if (content != null) {
            mMiddleContent.addView(content);
        }
    }

    public void setMiddleContenVisible(boolean visible) {
        mMiddleContent.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }

    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    public void setRightTextVisible(boolean visible) {
        mRightText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightContentVisible(boolean visible) {
        mRightText.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setRightEnabled(boolean enabled) {
        mRightText.setEnabled(enabled);
    }

    public void setTitleBarBackgroundColor(int color) {
        mBar.setBackgroundColor(color);
    }

    public void setTitleBarDivideLineBackgroudColor(int color) {
        mDivideLine.setBackgroundColor(color);
    }
}
