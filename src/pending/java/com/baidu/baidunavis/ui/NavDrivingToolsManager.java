/*
 * Singleton that adds a draggable driving-tool button to the navigation activity's fragment
 * container and shows or hides it according to the page type. loadDrivingToolsView inflates the
 * button when it was not yet added or the navigation activity instance changed, and only while the
 * user is logged in and BNDrivingToolUtils allows it. It wires a click that opens the tool dialog,
 * a touch listener that drags the button within screen margins, and a callback registered with
 * BNDrivingToolManager. Page types 1, 2 and 3 show the button and register a screenshot listener,
 * while any other type hides it and clears the listener. handleDrivingIconOrientation repositions
 * the button on rotation, using the screen size captured at first touch or read from
 * WindowManager.
 */
package com.baidu.baidunavis.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.baidunavis.NavMapAdapter;
import com.baidu.baidunavis.control.NavCommonFuncController;
import com.baidu.baidunavis.control.NavMapManager;
import com.baidu.baidunavis.model.NavCommonFuncModel;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.galdera.R;
import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.drivertool.BNDrivingToolManager;
import com.baidu.navisdk.util.drivertool.BNDrivingToolUtils;
import com.baidu.navisdk.util.drivertool.BNScreentShotManager;

public class NavDrivingToolsManager {
    private Button mDrivingToolBtn = null;
    /**
     * Raw touch point of the last accepted position; each move delta is measured from it.
     */
    private float mLastX = 0;
    private float mLastY = 0;
    /**
     * Bounds computed by handleDrivingToolMove; only mLeft and mTop are applied as layout margins.
     */
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    private int tempWidth;
    private int tempHeight;
    /**
     * Screen size in pixels, 0 until the first touch or an orientation change sets it.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    /**
     * Screen metrics and the edge margin are read on the first touch only.
     */
    private boolean isFirst = true;
    /**
     * Edge margin in dp, converted to pixels into mSpaceDistancePixel on the first touch; 150 px
     * applies before that.
     */
    private static final int SPARE_DISATNCE = 30;
    /**
     * Both axes must move more than this many pixels for a drag step to be accepted.
     */
    private static final float MIN_MOVE_PIXLE = 20;
    private int mSpaceDistancePixel = 150;

    /**
     * Set during a drag so ACTION_UP is consumed and the click listener does not fire.
     */
    private boolean isMove = false;

    // 展示驾驶工具的页面
    private static final int[] SUPPORT_PAGES = {1,2,3};
    /**
     * Static flag set once the view has been added; it stops repeat inflation in later
     * loadDrivingToolsView calls.
     */
    public static boolean driving_tools_added = false;
    private String mCacheString = null;

    /**
     * Returns true only when the activity's toString differs from an earlier cached value; the
     * first call caches it and returns false. For example A gives false, A again gives false, and
     * B gives true and caches B.
     */
    private boolean hasFromBack() {
        boolean hasFromBack = false;
        String tempString = BNaviModuleManager.getNaviActivity().toString();
        if (tempString != null && !tempString.equals(mCacheString)) {
            if (mCacheString != null) {
                hasFromBack = true;
                mCacheString = tempString;
            } else {
                mCacheString = tempString;
            }
        }
        return hasFromBack;
    }

    public void loadDrivingToolsView(int pageType) {
        // A changed activity instance triggers a fresh inflation into the new activity's
        // container.
        if (!driving_tools_added || hasFromBack()) {
            if (NavMapAdapter.getInstance().isLogin() && BNDrivingToolUtils.canDrivingToolShow()) {
                driving_tools_added = true;
                // If inflation fails drivingToolsView is null, so nothing is added and no
                // listeners are wired.
                try {
                    drivingToolsView = (RelativeLayout) NavCommonFuncModel.getInstance().getActivity()
                            .getLayoutInflater().inflate(R.layout.carnavi_driving_tools, null);
                    mDrivingToolBtn = (Button) drivingToolsView.findViewById(R.id.drving_tool_btn);
                } catch (Exception e) {
                    drivingToolsView = null;
                }
                ViewGroup containerView = (ViewGroup) NavCommonFuncModel.getInstance().getActivity().findViewById(R.id.fragment_container);
                if (containerView != null && drivingToolsView != null) containerView.addView(drivingToolsView);
                if (mDrivingToolBtn != null && drivingToolsView != null) {
                    drivingToolsView.setVisibility(View.VISIBLE);
                    BNDrivingToolManager.getInstance()
                            .setDrivingToolCallBack(mDrivingToolCallBack);
                    mDrivingToolBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BNDrivingToolManager.getInstance().openDrvingToolDialog(
                                    NavCommonFuncModel.getInstance().getActivity());
                            // Hides the icon once the dialog opens; setToolIconVisible in the
                            // callback can show it again.
                            drivingToolsView.setVisibility(View.GONE);
                        }
                    });

                    mDrivingToolBtn.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (isFirst) {
                                DisplayMetrics metrics = NavCommonFuncModel.getInstance().getActivity().getResources()
                                        .getDisplayMetrics();
                                mScreenWidth = metrics.widthPixels;
                                mScreenHeight = metrics.heightPixels;
                                mSpaceDistancePixel = ScreenUtil.getInstance().dip2px(SPARE_DISATNCE);
                                isFirst = false;
                            }

                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    mLastX = event.getRawX();
                                    mLastY = event.getRawY();
                                    isMove = false;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    float mGoX = event.getRawX() - mLastX;
                                    float mGoY = event.getRawY() - mLastY;
                                    // Both deltas must exceed 20 px: dx 50 with dy 10 is rejected,
                                    // so the anchor stays put and the delta keeps accumulating.
                                    if ((Math.abs(mGoX) > MIN_MOVE_PIXLE) && (Math.abs(mGoY) > MIN_MOVE_PIXLE)) {
                                        isMove = true;
                                        handleDrivingToolMove(mGoX, mGoY, v);
                                        // Copies the current params and replaces only the margins
                                        // with the clamped left and top.
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                                mDrivingToolBtn.getLayoutParams());
                                        layoutParams.leftMargin = mLeft;
                                        layoutParams.topMargin = mTop;
                                        mDrivingToolBtn.setLayoutParams(layoutParams);
                                        mLastX = event.getRawX();
                                        mLastY = event.getRawY();
                                        if (isMove) {
                                            return true;
                                        }
                                    } else {
                                        // Small moves are not consumed, so the button still
                                        // receives them.
                                        return false;
                                    }
                                    break;

                                case MotionEvent.ACTION_UP:
                                    //移动过则消费事件，不触发点击
                                    if (isMove) {
                                        return true;
                                    }
                                    break;
                            }
                            return false;
                        }
                    });
                }
            }
        }
        handleDrivingToolVisibility(pageType);
    }

    /**
     * Shifts the view's current bounds by the delta and clamps them to keep mSpaceDistancePixel
     * from every screen edge. With width 1080, margin 90 and a 150 px button, left stays within 90
     * to 840. The right and bottom checks run last, so they win on a screen too small for both.
     */
    private void handleDrivingToolMove(float mGoX, float mGoY, View v) {
        mLeft = (int) (v.getLeft() + mGoX);
        mTop = (int) (v.getTop() + mGoY);
        mRight = (int) (v.getRight() + mGoX);
        mBottom = (int) (v.getBottom() + mGoY);

        if (mLeft <= mSpaceDistancePixel) {
            mLeft = mSpaceDistancePixel;
            mRight = mSpaceDistancePixel + v.getWidth();
        }

        if (mRight >= mScreenWidth - mSpaceDistancePixel) {
            mRight = mScreenWidth - mSpaceDistancePixel;
            mLeft = mScreenWidth - mSpaceDistancePixel - v.getWidth();
        }

        if (mTop <= mSpaceDistancePixel) {
            mTop = mSpaceDistancePixel;
            mBottom = mSpaceDistancePixel + v.getHeight();
        }

        if (mBottom >= mScreenHeight - mSpaceDistancePixel) {
            mBottom = mScreenHeight - mSpaceDistancePixel;
            mTop = mScreenHeight - mSpaceDistancePixel - v.getHeight();
        }
    }

    private RelativeLayout drivingToolsView;

    /**
     * Registered with BNDrivingToolManager; it lets that manager toggle the icon and query the
     * located city id.
     */
    BNDrivingToolManager.DrivingToolCallBack mDrivingToolCallBack = new BNDrivingToolManager.DrivingToolCallBack() {
        @Override
        public void setToolIconVisible(boolean isVisible) {
            if (mDrivingToolBtn != null && drivingToolsView != null) {
                if (isVisible) {
                    drivingToolsView.setVisibility(View.VISIBLE);
                } else {
                    drivingToolsView.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public int getCurrentCityID() {
            //获取当前定位城市id
            int cityID = NavCommonFuncController.getInstance().getLocationCityId();
            return cityID;
        }
    };

    /**
     * Also registers the screenshot listener while shown and clears it while hidden.
     */
    public void setDrivingToolsVisibility(boolean isShown) {
        int visibility = View.VISIBLE;
        if (!isShown) {
            visibility = View.GONE;
        }

        if (drivingToolsView != null) {
            drivingToolsView.setVisibility(visibility);
        }

        BNScreentShotManager.getInstance().setCaptureMapListener(isShown ? captureMapListener : null);
    }

    private void handleDrivingToolVisibilityInner(int pageType) {
        boolean isEnable = false;
        // Enabled only when pageType is one of SUPPORT_PAGES.
        for (int type : SUPPORT_PAGES) {
            if (type == pageType) {
                isEnable = true;
            }
        }

        setDrivingToolsVisibility(isEnable);
    }

    public void handleDrivingToolVisibility(int pageType) {
        // When logged out or tools are not allowed, visibility is left unchanged.
        if (NavMapAdapter.getInstance().isLogin() && BNDrivingToolUtils.canDrivingToolShow()) {
            handleDrivingToolVisibilityInner(pageType);
        }
    }

    private BNScreentShotManager.CaptureMapListener captureMapListener = new BNScreentShotManager.CaptureMapListener() {

        @Override
        public void getMapScreenshot(String imagePath, Handler hookFontHandler, int fontViewMsgTag) {
            NavMapManager.getInstance().getMapScreenshot(imagePath, hookFontHandler, fontViewMsgTag);
        }
    };

    public void handleDrivingIconOrientation(Configuration newConfig) {

        // Does nothing until the button has been created.
        if (mDrivingToolBtn != null && drivingToolsView != null){
            tempWidth = mScreenWidth;
            tempHeight = mScreenHeight;
            // A height of 0 means no touch has set the size yet, so the default display size is
            // used instead.
            if (mScreenHeight == 0) {
                WindowManager wMng = (WindowManager) NavCommonFuncModel.getInstance().getActivity()
                        .getSystemService(Context.WINDOW_SERVICE);
                if (wMng != null) {
                    tempWidth = wMng.getDefaultDisplay().getWidth();
                    tempHeight = wMng.getDefaultDisplay().getHeight();
                }
            }
            LogUtil.e("moveding", "dis is " + tempWidth + "," + tempHeight);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mDrivingToolBtn.getLayoutParams());
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    // 如果是横向
                    mScreenWidth = Math.max(tempWidth, tempHeight);
                    mScreenHeight = Math.min(tempWidth, tempHeight);
                    layoutParams.leftMargin = mScreenWidth - ScreenUtil.getInstance().dip2px(8) - mDrivingToolBtn.getWidth();
                    layoutParams.topMargin = (mScreenHeight) / 2;
                    mDrivingToolBtn.setLayoutParams(layoutParams);
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    // 如果是纵向
                    mScreenHeight = Math.max(tempWidth, tempHeight);
                    mScreenWidth = Math.min(tempWidth, tempHeight);
                    layoutParams.leftMargin = mScreenWidth - ScreenUtil.getInstance().dip2px(8) - mDrivingToolBtn.getWidth();
                    // Portrait puts the top at three fifths of the height with integer division:
                    // 1920 / 5 = 384, times 3 gives 1152.
                    layoutParams.topMargin = ((mScreenHeight) / 5) * 3;
                    mDrivingToolBtn.setLayoutParams(layoutParams);
                    break;
                case Configuration.ORIENTATION_UNDEFINED:
                    break;
            }
        }
    }

    /**
     * Returns the simple class name, the text after the last dot, or "Crash" if that throws.
     */
    private String getClassName() {
        String clazz = "Crash";
        try {
            String name = this.getClass().getName();
            int index = name.lastIndexOf(".");
            clazz = name.substring(index + 1);
        } catch (Throwable thr) {

        }
        return clazz;
    }

    public void shareIssue(Object obj) {
        try {
            // A non-String argument throws ClassCastException, which is swallowed so nothing
            // happens.
            String url = (String) obj;
            shareIssue(BNaviModuleManager.getContext(), url, "", "", "");
        } catch (Exception e) {

        }
    }

    public void shareIssue(Context cxt, String url, String mapPath, String address, String location) {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    public static NavDrivingToolsManager getInstance() {
        return LazyLoader.sInstance;
    }

    private NavDrivingToolsManager() {

    }

    private static class LazyLoader {
        private static final NavDrivingToolsManager sInstance = new NavDrivingToolsManager();
    }
}
