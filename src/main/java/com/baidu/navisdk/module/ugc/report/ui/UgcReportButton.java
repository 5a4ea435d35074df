package com.baidu.navisdk.module.ugc.report.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The button that opens a road event report (UGC) from a map page; it carries the word "上报" (report). */
public class UgcReportButton extends LinearLayout {
    public UgcReportButton(Context context) {
        this(context, null);
    }

    public UgcReportButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UgcReportButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        TextView label = new TextView(context);
        label.setText("上报");
        addView(label);
    }
}
