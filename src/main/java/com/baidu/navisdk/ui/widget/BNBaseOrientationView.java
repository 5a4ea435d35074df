package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.util.jar.JarUtils;

/**
 * A panel with a portrait and a landscape layout. On show it inflates the layout of the current orientation into
 * its container (found by id in the root view group), finds its views and replays the last data; on an
 * orientation change a shown panel is inflated again in the new layout.
 */
public abstract class BNBaseOrientationView extends BNBaseView {
    protected View mRootView;

    public BNBaseOrientationView(Context context, ViewGroup container) {
        super(context, container);
    }

    public abstract int getPortraitLayoutId();

    public abstract int getLandscapeLayoutId();

    /** The layout params the panel is added with; null for the container's defaults. */
    public abstract ViewGroup.LayoutParams generalLayoutParams();

    public abstract int getContainerViewId();

    public abstract void initViewById();

    public abstract void initListener();

    /** Shows the data last handed in again (after the views were made anew). */
    public abstract void updateDataByLast();

    @Override
    public boolean show(Bundle b) {
        if (mRootView == null) {
            inflate();
        }
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
        }
        return super.show(b);
    }

    @Override
    public void hide() {
        super.hide();
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void orientationChanged(ViewGroup container, int orientation) {
        super.orientationChanged(container, orientation);
        boolean showing = isShowing();
        removeRootView();
        if (showing) {
            show(null);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        removeRootView();
    }

    private void inflate() {
        ViewGroup container = mRootViewGroup == null ? null
                : (ViewGroup) mRootViewGroup.findViewById(getContainerViewId());
        if (container == null) {
            return;
        }
        int layoutId = mCurOrientation == Configuration.ORIENTATION_LANDSCAPE
                ? getLandscapeLayoutId() : getPortraitLayoutId();
        mRootView = JarUtils.inflate(mContext, layoutId, null);
        container.removeAllViews();
        ViewGroup.LayoutParams params = generalLayoutParams();
        if (params == null) {
            container.addView(mRootView);
        } else {
            container.addView(mRootView, params);
        }
        initViewById();
        initListener();
        updateDataByLast();
    }

    private void removeRootView() {
        if (mRootView != null && mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        mRootView = null;
    }
}
