package com.baidu.navisdk.module.ugc.report.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scrolling frame of the report's details page. */
public class UgcCustomLinearScrollView extends ScrollView {

    public UgcCustomLinearScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
