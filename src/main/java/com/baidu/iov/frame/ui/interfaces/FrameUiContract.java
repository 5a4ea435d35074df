package com.baidu.iov.frame.ui.interfaces;

import android.view.ViewGroup;

import com.baidu.iov.miniapp.swanui.widget.floating.FloatLayer;
import com.baidu.iov.miniapp.swanui.widget.loading.LoadingWidget;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;

/**
 * The frame UI's contract with the screen that hosts a mini app.
 */
public interface FrameUiContract {

    /** The activity a mini app is shown in: its root, floating layer, loading view and page stack. */
    interface ContainerView {
        ViewGroup getRootView();

        FloatLayer getFloatLayer();

        LoadingWidget getLoadingView();

        void showLoadingView();

        void removeLoadingView();

        void finishLoadingAnimator();

        void notifyInstallProgress(float progress);

        void onNightModeCoverChanged(boolean isNightMode, boolean supportNightMode);

        boolean isBackground();

        SwanAppFragmentManager getSwanAppFragmentManager();
    }
}
