package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells its listener each time it has laid out its children, so a page can report the
 * bounds its panels now take on the map.
 */
public class BNUIBoundRelativeLayout extends RelativeLayout {
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    public BNUIBoundRelativeLayout(Context context) {
        super(context);
    }

    public BNUIBoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BNUIBoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        mOnGlobalLayoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mOnGlobalLayoutListener != null) {
            mOnGlobalLayoutListener.onGlobalLayout();
        }
    }
}
