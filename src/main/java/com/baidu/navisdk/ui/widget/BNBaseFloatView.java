package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/** A panel floating over the other windows (an application overlay); its view is made once by initViews. */
public abstract class BNBaseFloatView {

    private final Context mContext;
    private View mFloatView;
    private boolean mShowing;

    public BNBaseFloatView(Context context) {
        mContext = context;
    }

    public abstract View initViews();

    public Context getContext() {
        return mContext;
    }

    public View getFloatView() {
        if (mFloatView == null) {
            mFloatView = initViews();
        }
        return mFloatView;
    }

    public boolean show() {
        if (!mShowing) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            getWindowManager().addView(getFloatView(), lp);
            mShowing = true;
        }
        return true;
    }

    public void hide() {
        if (mShowing) {
            getWindowManager().removeView(mFloatView);
            mShowing = false;
        }
    }

    private WindowManager getWindowManager() {
        return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }
}
