/*
 * Keeps one shared full-screen overlay and one off-screen listener, and connects them to
 * BNOffScreenManager. createOffScreenListener builds the overlay hidden, attaches it to the
 * activity's fragment container and registers the listener. When the listener receives true, the
 * overlay turns visible and black and the driving tools are hidden; false reverses this. Tapping
 * the overlay while off-screen mode is active asks the manager to leave that mode. The activity
 * must be available from NavCommonFuncModel before the first call, and later calls reuse the same
 * overlay and listener.
 */
package com.baidu.baidunavis.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.baidunavis.model.NavCommonFuncModel;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.galdera.R;
import com.baidu.navisdk.module.offscreen.BNOffScreenManager;

/**
 * Tab页逻辑管理类
 *
 */
public class OffScreenTabManager {

    private RelativeLayout mRelativeLayout = null;
    private BNOffScreenManager.IOffScreenListener mOffScreenListener = null;

    /*
     * ---------------------------------------- 单例
     * ----------------------------------------
     */

    private static class LazyLoader {
        /**
         * The holder class is initialised only on the first getInstance call, and JVM class
         * initialisation makes sure just one instance is built.
         */
        private static final OffScreenTabManager sInstance = new OffScreenTabManager();
    }

    private OffScreenTabManager() {
    }

    public static OffScreenTabManager getInstance() {
        return LazyLoader.sInstance;
    }

    /*---------------------------------------------熄屏--------------------------------------------------*/

    /*
     * 创建熄屏监听
     */
    public void createOffScreenListener() {

        // The overlay is built against the activity current at the first call and reused
        // afterwards, even if a later call sees a different activity.
        if (mRelativeLayout == null) {
            mRelativeLayout = new RelativeLayout(NavCommonFuncModel.getInstance().getActivity());
        }

        if (mRelativeLayout != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            // The overlay starts GONE so it does not cover the page until the listener is told to
            // show the off-screen background.
            mRelativeLayout.setVisibility(View.GONE);
            mRelativeLayout.setLayoutParams(lp);
            ViewGroup viewParent = (ViewGroup) NavCommonFuncModel.getInstance().getActivity().findViewById(R.id
                    .fragment_container);
            if (viewParent != null) {
                // Any exception while attaching is swallowed, so the overlay may stay detached
                // while the listener is still registered below.
                try {
                    // Removing before adding keeps repeated calls from attaching the layout twice.
                    // The layout is first detached from whichever parent currently holds it.
                    if (mRelativeLayout.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mRelativeLayout.getParent()).removeView(mRelativeLayout);
                    }
                    viewParent.addView(mRelativeLayout);
                } catch (Exception e) {

                }
            }
            // Taps only have an effect while sIsInOffScreenMode is true; sIsReallyLeave is set to
            // false before the exit is requested.
            mRelativeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (BNOffScreenManager.sIsInOffScreenMode) {
                        BNOffScreenManager.sIsReallyLeave = false;
                        BNOffScreenManager.getInstance().handleExitOffScreen();
                    }
                }
            });
        }

        // The listener is built once; every call registers that same object with the manager
        // again.
        if (mOffScreenListener == null) {
            mOffScreenListener = new BNOffScreenManager.IOffScreenListener() {

                @Override
                public boolean setOffScreenBackground(boolean ret) {
                    LogUtil.e("offScreen", "ret is " + ret);
                    if (ret) {
                        if (mRelativeLayout != null) {
                            mRelativeLayout.setVisibility(View.VISIBLE);
                            mRelativeLayout.setBackgroundColor(Color.BLACK);
                        }
                        setComponentVisibility(false);
                    } else {
                        if (mRelativeLayout != null) {
                            mRelativeLayout.setVisibility(View.GONE);
                            mRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
                        }
                        setComponentVisibility(true);
                    }
                    // The result is false for both values of ret.
                    return false;
                }
            };
        }
        BNOffScreenManager.getInstance().setOffScreenListener(mOffScreenListener);
    }

    /*
     * 设置Tab组件可见性
     *
     * @param isVisibile true:显示；false：隐藏
     */
    private void setComponentVisibility(boolean isVisibile) {
        // Tab component visibility is handled entirely by NavDrivingToolsManager's driving tools.
        NavDrivingToolsManager.getInstance().setDrivingToolsVisibility(isVisibile);
    }

}
