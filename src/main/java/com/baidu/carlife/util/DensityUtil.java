package com.baidu.carlife.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.galdera.core.DisplayUtil;

/**
 * View helpers in density-independent units: dp to pixels, margins, and a view's background.
 */
public class DensityUtil {

    private static final DensityUtil INSTANCE = new DensityUtil();

    public static DensityUtil getInstance() {
        return INSTANCE;
    }

    public int dp2px(float dp) {
        return DisplayUtil.getInstance().dip2px(dp);
    }

    public int dp2px(int dp) {
        return DisplayUtil.getInstance().dip2px(dp);
    }

    /** Sets the view's background; a null view is ignored. */
    public void setBackgroundImage(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public void setBackgroundImage(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    /** Sets the view's margins in pixels when its layout params have margins. */
    public void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }
}
