/*
 * A single radio row for the feedback list. It inflates a layout holding a description text and a
 * check icon, and fills the text from the gb_desc XML attribute. setChecked swaps the icon
 * background between the normal and pressed images; GBRadioGroup calls it on every click.
 */
package com.baidu.gamebox.module.feedback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.gamebox.R;

import gamebox.ViewLayoutUtils;

public class GBRadioView extends LinearLayout {

    private String descText;
    private ImageView checkIcon;

    public GBRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.gb_RadioView);
        // descText must be read before initView, because initView copies it into the text view;
        // the context-only constructor leaves it null.
        descText = typedArray.getString(R.styleable.gb_RadioView_gb_desc);
        typedArray.recycle();
        initView(context);
    }

    public GBRadioView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setClickable(true);
        setPadding(ViewLayoutUtils.dimenToPixels(context, R.dimen.gb_game_feedback_radio_margin),
                0,
                ViewLayoutUtils.dimenToPixels(context, R.dimen.gb_game_feedback_radio_margin),
                0);
        // Inflates into this view, so findViewById below finds radio_desc and radio_btn among its
        // own children.
        inflate(context, R.layout.gb_feed_back_item, this);

        TextView feledDesText = (TextView) findViewById(R.id.radio_desc);
        feledDesText.setText(descText);

        checkIcon = (ImageView) findViewById(R.id.radio_btn);
        // Every row starts out showing the unchecked image until setChecked(true) is called.
        checkIcon.setBackgroundResource(R.mipmap.gb_radio_nomal);
    }

    public void setChecked(boolean checked) {
        if (checked) {
            checkIcon.setBackgroundResource(R.mipmap.gb_radio_pressed);
        } else {
            checkIcon.setBackgroundResource(R.mipmap.gb_radio_nomal);
        }
    }

}
