package com.baidu.navisdk.util.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.navisdk.framework.BNContextManager;

/** Screen size and density of the device, taken from the first activity or context given to init(). */
public class ScreenUtil {
    private static final ScreenUtil sInstance = new ScreenUtil();

    private DisplayMetrics mMetrics;
    private boolean mNavibarShown;

    public static ScreenUtil getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        if (context != null) {
            mMetrics = context.getResources().getDisplayMetrics();
        }
    }

    private DisplayMetrics metrics() {
        if (mMetrics == null) {
            Context context = BNContextManager.getInstance().getApplicationContext();
            if (context != null) {
                mMetrics = context.getResources().getDisplayMetrics();
            }
        }
        if (mMetrics == null) {
            DisplayMetrics dm = new DisplayMetrics();
            dm.setToDefaults();
            return dm;
        }
        return mMetrics;
    }

    public float getDensity() {
        return metrics().density;
    }

    public int dip2px(float dip) {
        return (int) (dip * getDensity() + (dip >= 0 ? 0.5f : -0.5f));
    }

    public int px2dip(float px) {
        return (int) (px / getDensity() + (px >= 0 ? 0.5f : -0.5f));
    }

    /** A dimension resource in dp. */
    public float getDp(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId) / getDensity();
    }

    public int getWidthPixels() {
        DisplayMetrics dm = metrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public int getHeightPixels() {
        DisplayMetrics dm = metrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    public int getAbsoluteWidth() {
        return metrics().widthPixels;
    }

    public int getAbsoluteHeight() {
        return metrics().heightPixels;
    }

    public int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            Rect frame = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            if (frame.top > 0) {
                return frame.top;
            }
        }
        return getStatusBarHeightFullScreen(context);
    }

    public int getStatusBarHeightFullScreen(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dip2px(25);
    }

    public void setFullScreenStatus(Window window, boolean fullScreen) {
        if (window == null) {
            return;
        }
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public boolean isNavibarShown() {
        return mNavibarShown;
    }

    public void setNavibarShown(boolean shown) {
        mNavibarShown = shown;
    }
}
