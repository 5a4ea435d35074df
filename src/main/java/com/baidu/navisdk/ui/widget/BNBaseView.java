package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener;
import com.baidu.navisdk.ui.util.BNStyleManager;

/**
 * A panel of the navigation screens. It works inside the root view group it is given (a subclass finds or adds
 * its views there), reports user actions to the sub-view listener, and follows the screen: show/hide (with an
 * optional auto-hide after a time, see {@link #startAutoHide(int)}), day/night style, orientation changes.
 */
public class BNBaseView {
    protected Context mContext;
    protected ViewGroup mRootViewGroup;
    protected OnRGSubViewListener mSubViewListener;
    protected int mCurOrientation;
    private boolean mShowing;
    private Handler mAutoHideHandler;
    private final Runnable mAutoHide = new Runnable() {
        @Override
        public void run() {
            hideByTimeOut();
        }
    };

    public BNBaseView(Context context, ViewGroup rootViewGroup) {
        this(context, rootViewGroup, null);
    }

    public BNBaseView(Context context, ViewGroup rootViewGroup, OnRGSubViewListener listener) {
        mContext = context;
        mRootViewGroup = rootViewGroup;
        mSubViewListener = listener;
        mCurOrientation = context == null ? Configuration.ORIENTATION_PORTRAIT
                : context.getResources().getConfiguration().orientation;
    }

    public boolean show() {
        mShowing = true;
        return true;
    }

    public boolean show(Bundle bundle) {
        return show();
    }

    public void hide() {
        cancelAutoHide();
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void dispose() {
        cancelAutoHide();
    }

    public void updateData(Bundle bundle) {
    }

    public void updateStyle(boolean isDayStyle) {
    }

    /** The screen turned: the panel now lives in {@code container}. */
    public void orientationChanged(ViewGroup container, int orientation) {
        if (container != null) {
            mRootViewGroup = container;
        }
        mCurOrientation = orientation;
    }

    /** Views the map must keep clear of while the panel shows (none by default). */
    public View[] addUiBound() {
        return null;
    }

    /** Hides the panel {@code ms} milliseconds from now unless something cancels it. */
    protected void startAutoHide(int ms) {
        cancelAutoHide();
        if (ms < 0) {
            return;
        }
        if (mAutoHideHandler == null) {
            mAutoHideHandler = new Handler(Looper.getMainLooper());
        }
        mAutoHideHandler.postDelayed(mAutoHide, ms);
    }

    protected void cancelAutoHide() {
        if (mAutoHideHandler != null) {
            mAutoHideHandler.removeCallbacks(mAutoHide);
        }
    }

    /** The auto-hide time ran out. */
    protected void hideByTimeOut() {
        hide();
    }

    protected Drawable getDrawable(int id) {
        return BNStyleManager.getDrawable(id);
    }

    protected int getColor(int id) {
        return BNStyleManager.getColor(id);
    }
}
