/*
 * GridView that replaces the height spec in onMeasure, so it measures as tall as all its rows need
 * instead of being limited by the parent's height.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GalderaWrapGridView extends GridView {
    public GalderaWrapGridView(Context context) {
        super(context);
    }

    public GalderaWrapGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalderaWrapGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits MeasureSpec's 30-bit size field; AT_MOST
        // with that bound lets GridView take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
