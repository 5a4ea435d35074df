/*
 * Lazily holds one process-wide manager that places a full-size RelativeLayout over the session
 * activity's fragment container and registers a listener with BNOffScreenManager.
 * setupOffScreenView must run before any off-screen change is reported. It creates or reattaches
 * the container, sets a click handler that asks BNOffScreenManager to exit off-screen mode, and
 * registers the listener. When the listener gets true, the container becomes visible and black and
 * the driving tool is hidden. On false, the container is hidden and transparent and the tool is
 * shown again.
 */
package com.baidu.baidunavis.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.baidunavis.util.NavLog;
import com.baidu.baidunavis.model.NaviSessionManager;
import com.baidu.galdera.R;
import com.baidu.navisdk.module.offscreen.BNOffScreenManager;

public class OffScreenViewManager {
    /**
     * The holder class delays building the singleton until getInstance first touches it, and class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final OffScreenViewManager INSTANCE = new OffScreenViewManager();
    }

    public static OffScreenViewManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private BNOffScreenManager.IOffScreenListener mOffScreenListener = null;

    private RelativeLayout offScreenContainer = null;

    private OffScreenViewManager() {
    }

    public void setupOffScreenView() {

        // The container is built once from the session's current activity and reused on later
        // calls, so it stays tied to the activity seen on the first call.
        if (offScreenContainer == null) {
            offScreenContainer = new RelativeLayout(NaviSessionManager.getInstance().getActivity());
        }
        if (offScreenContainer != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            offScreenContainer.setVisibility(View.GONE);//初始默认不可见
            offScreenContainer.setLayoutParams(params);
            ViewGroup dest = (ViewGroup) NaviSessionManager.getInstance().getActivity().findViewById(R.id.fragment_container);
            if (dest != null) {
                try {
                    // Removing first lets repeated setup calls reattach the same container once
                    // instead of adding it twice; it is detached from whichever parent holds it,
                    // and any exception is swallowed.
                    if (offScreenContainer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) offScreenContainer.getParent()).removeView(offScreenContainer);
                    }
                    dest.addView(offScreenContainer);
                } catch (Exception e) {
                }
            }
            offScreenContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing unless off-screen mode is on, and sIsReallyLeave is cleared
                    // before the exit is handled.
                    if (BNOffScreenManager.sIsInOffScreenMode) {
                        BNOffScreenManager.sIsReallyLeave = false;
                        BNOffScreenManager.getInstance().handleExitOffScreen();
                    }
                }
            });
        }

        // The listener is created once, so repeated setup calls register the same instance again
        // rather than a new one.
        if (mOffScreenListener == null) {
            mOffScreenListener = new BNOffScreenManager.IOffScreenListener() {
                @Override
                public boolean setOffScreenBackground(boolean ret) {
                    NavLog.e("offScreen", "ret is " + ret);
                    if (ret) {
                        if (offScreenContainer != null) {
                            offScreenContainer.setVisibility(View.VISIBLE);
                            offScreenContainer.setBackgroundColor(Color.BLACK);
                        }
                        notifyBackgroundChanged(false);
                    } else {
                        if (offScreenContainer != null) {
                            offScreenContainer.setVisibility(View.GONE);
                            offScreenContainer.setBackgroundColor(Color.TRANSPARENT);
                        }
                        notifyBackgroundChanged(true);
                    }
                    // Both branches return false after updating the container and the driving
                    // tool.
                    return false;
                }
            };
        }
        BNOffScreenManager.getInstance().setOffScreenListener(mOffScreenListener);
    }


    // Shows or hides the driving tool depending on the off-screen state
    private void notifyBackgroundChanged(boolean isVisible) {
        DrivingToolHelper.getInstance().setToolVisible(isVisible);
    }
}
