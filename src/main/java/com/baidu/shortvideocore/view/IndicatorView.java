package com.baidu.shortvideocore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The volume/brightness indicator over the player: a title, an icon and the level out of its maximum. */
public class IndicatorView extends LinearLayout {
    private final TextView mTitle;
    private final ImageView mIcon;
    private final ProgressBar mLevel;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTitle = new TextView(context);
        mIcon = new ImageView(context);
        mLevel = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(mTitle);
        addView(mIcon);
        addView(mLevel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setValue(int value) {
        mLevel.setProgress(value);
    }

    public void setMaxValue(int max) {
        mLevel.setMax(max);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
