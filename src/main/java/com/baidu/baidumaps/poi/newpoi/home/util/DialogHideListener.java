package com.baidu.baidumaps.poi.newpoi.home.util;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Layout helper of the suggestion rows: a wrap-content row item with the given margins.
 */
public class DialogHideListener {

    public static ViewGroup.LayoutParams createLayoutParams(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        return params;
    }
}
