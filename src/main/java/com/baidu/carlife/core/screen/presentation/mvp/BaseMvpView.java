/*
 * Base for screens built from an inflated layout: the constructor inflates getLayoutId() into
 * contentView and picks rootView out of it by getRootViewId(), logging how long that took.
 * Subclasses supply the layout ids, the context and initViews, and they also implement the dialog,
 * hint and window interfaces this class declares. The default visibility, navigation bar and focus
 * answers can be overridden.
 */
package com.baidu.carlife.core.screen.presentation.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.GuideHintHost;
import com.baidu.galdera.core.screen.LayoutProvider;
import com.baidu.galdera.core.screen.ProgressDialogHost;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.core.screen.ScreenStateListener;
import com.baidu.galdera.core.screen.WindowViewHost;

@SuppressWarnings("all")
public abstract class BaseMvpView implements Screen, GuideHintHost, ScreenStateListener, ProgressDialogHost, LayoutProvider, WindowViewHost {

    protected View rootView;
    protected Context mContext;
    public View contentView;

    public BaseMvpView(Context context) {
        this.mContext = context;
        long t1 = System.currentTimeMillis();

        // getLayoutId and getRootViewId run inside this super constructor, before subclass fields
        // are initialised, so they must not read subclass state. rootView is null when the root id
        // is not found in the inflated layout.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        rootView = contentView.findViewById(getRootViewId());
        long t2 = System.currentTimeMillis();
        LogUtil2.debug("zwh", "load main layout useTime>>>", (t2 - t1));
    }

    public abstract int getRootViewId();

    public abstract boolean isFullScreen();

    public boolean isVisibleOnScreen() {
        return true;
    }

    public boolean hasNavigationBar() {
        return false;
    }

    public View getRootView() {
        return rootView;
    }

    public void onPause2() {

    }

    /** Called once the car-screen presentation is shown; screens that care override it. */
    public void onPresentationShown() {

    }

    public boolean buttomNaviTabHasFocus() {
        return true;
    }

    public abstract void initViews();

    public abstract Context getContext();

    public abstract int getLayoutId();

}
