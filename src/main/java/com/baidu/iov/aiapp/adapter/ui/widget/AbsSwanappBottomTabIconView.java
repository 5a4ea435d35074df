/*
 * Abstract RelativeLayout for a bottom tab entry: subclasses supply the icon (by resource id,
 * Drawable or Bitmap), label text and color, badge text and visibility, and red dot visibility,
 * while this base keeps only a selected flag.
 */
package com.baidu.iov.aiapp.adapter.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

/**
 * 子类继承本类实现对icon图片的设置
 */
public abstract class AbsSwanappBottomTabIconView extends RelativeLayout {


    public AbsSwanappBottomTabIconView(Context context) {
        super(context);
    }

    public abstract void setIconView(int resId);

    public abstract void setIconView(Drawable drawableId);

    public abstract void setIconView(Bitmap bitmap);

    public abstract void setTextView(String str);

    public abstract void setTextColor(int color);

    public abstract void setBadgeText(String str);

    public abstract void setBadgeVisibleState(boolean visible);

    public abstract void setRedDotVisibleState(boolean visible);

    /**
     * Only stored; changing it triggers no redraw in this class.
     */
    private boolean mIsSelect;

    public boolean ismIsSelect() {
        return mIsSelect;
    }

    public void setmIsSelect(boolean mIsSelect) {
        this.mIsSelect = mIsSelect;
    }
}
