/*
 * Puts a draggable floating driving-tool button into the session activity's fragment container,
 * shows or hides it by navigation state, and connects the driving-tool manager to map screenshots
 * and the current city. showDrivingTool builds and attaches the layout once, or again after the
 * outer activity changes, wires the click and drag listeners, and then calls refreshVisibility.
 * refreshVisibility maps the state to visibility, and setToolVisible registers the screenshot
 * listener only while the button shows. The touch handler, moveTool and onConfigurationChanged
 * share the screen size, edge margin, last touch point and computed bounds held in the singleton's
 * fields.
 */
package com.baidu.baidunavis.ui;

import android.app.Activity;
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

import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.control.NavCommonFuncController;
import com.baidu.baidunavis.util.NavLog;
import com.baidu.baidunavis.model.NaviSessionManager;
import com.baidu.galdera.R;
import com.baidu.navisdk.comapi.mapcontrol.NavMapManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.drivertool.BNDrivingToolManager;
import com.baidu.navisdk.util.drivertool.BNDrivingToolUtils;
import com.baidu.navisdk.util.drivertool.BNScreentShotManager;

public class DrivingToolHelper {
    /**
     * Set to true before inflation is tried, so a failed inflation is not retried until
     * hasActivityChanged reports a new activity.
     */
    public static boolean isToolShown = false;

	private RelativeLayout toolLayout;
    private Button toolButton = null;

    /**
     * Raw screen coordinates of the last touch point that moved the button; deltas are measured
     * from here.
     */
    private float mLastX = 0;
    private float mLastY = 0;
    /**
     * Target bounds computed by moveTool; only mLeft and mTop are written into the button's layout
     * params.
     */
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    /**
     * Zero until the first touch or a configuration change fills them; moveTool clamps against
     * these values.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    // 首次触摸时初始化屏幕尺寸和边距
    private boolean isFirst = true;
    /**
     * Pixels kept free at every screen side while dragging; the first touch replaces 150 with 30
     * dp converted to pixels.
     */
    private int edgeMargin = 150;

    /**
     * Compared against raw-pixel deltas on each axis separately.
     */
    private static final float MOVE_THRESHOLD = 20;
    private static final int MARGIN_DP = 30;

    /**
     * 工具小功能显示时，对应的状态
     */
    private static final int[] VISIBLE_STATES = new int[] { 3, 2, 1 };

    /**
     * 是否移动了view的位置
     */
    private boolean isMove = false;

    /**
     * Scratch size used only by onConfigurationChanged to decide which side is long.
     */
    private int displayWidth, displayHeight;

    /**
     * 当前的activity
     */
    private String currentActivityName = null;

    private DrivingToolHelper() {

    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation creates INSTANCE exactly once.
     */
    private static class SingletonHolder {
		private static final DrivingToolHelper INSTANCE = new DrivingToolHelper();
	}

	public static DrivingToolHelper getInstance() {
		return SingletonHolder.INSTANCE;
	}

    /**
     * Compares the outer activity's toString with the remembered name; the first name seen is only
     * recorded. Example: null then "A" returns false, "A" again returns false, then "B" returns
     * true and remembers "B".
     */
    private boolean hasActivityChanged() {
        final String name = BNContextManager.getInstance().getOuterActivity().toString();
        if (name != null && !name.equals(currentActivityName)) {
            if (currentActivityName != null) {
                currentActivityName = name;
                return true;
            } else {
                currentActivityName = name;
            }
        }

        return false;
    }

    /**
     * 显示Driving Tool
     */
    public void showDrivingTool(int naviState) {
        // 首次显示或activity变化时创建
        if (hasActivityChanged() || !isToolShown) {
            // 判断可以显示
            if (NaviManager.getInstance().isLogin()
                    && BNDrivingToolUtils.canDrivingToolShow()) {
                isToolShown = true;
                try {
                    Activity activity = NaviSessionManager.getInstance().getActivity();
                    // Inflated without a parent so it can be added to the fragment container
                    // explicitly below.
                    toolLayout = (RelativeLayout) activity.getLayoutInflater()
                            .inflate(R.layout.carnavi_driving_tools, null);
                    toolButton = (Button) toolLayout
                            .findViewById(R.id.drving_tool_btn);
                } catch (Exception e) {
                    NavLog.e("DrivingToolHelper", "inflate driving tool failed: " + e);
                    // A null layout makes both the attach step and the listener wiring below skip.
                    toolLayout = null;
                }

                // Without a container the layout stays detached, but its listeners are still wired
                // if the button was found.
                Activity sessionActivity = NaviSessionManager.getInstance().getActivity();
                ViewGroup contentParent = sessionActivity == null ? null : (ViewGroup) sessionActivity
                        .findViewById(R.id.fragment_container);

                if (contentParent != null && toolLayout != null) {
                    contentParent.addView(toolLayout);
                }

                if (toolButton != null && toolLayout != null) {
                    toolLayout.setVisibility(View.VISIBLE);

                    // 设置回调函数
                    BNDrivingToolManager.getInstance().setDrivingToolCallBack(
                            drivingToolCallBack);

                    toolButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 打开驾车工具
                            BNDrivingToolManager.getInstance()
                                    .openDrvingToolDialog(NaviSessionManager.getInstance().getActivity());

                            // Hidden while the dialog is open; the manager can show it again
                            // through setToolIconVisible.
                            toolLayout.setVisibility(View.GONE);
                        }

                    });

                    toolButton.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            // Screen size and margin are read lazily on the first touch of the
                            // button, not when it is created.
                            if (isFirst) {
                                DisplayMetrics mDisplayMetrics = NaviSessionManager.getInstance().getActivity()
                                        .getResources().getDisplayMetrics();
                                mScreenWidth = mDisplayMetrics.widthPixels;
                                mScreenHeight = mDisplayMetrics.heightPixels;
                                edgeMargin = (int) ScreenUtil.getInstance()
                                        .dip2px(MARGIN_DP);
                                isFirst = false;
                            }

                            // getAction is not masked, so secondary-pointer actions fall to
                            // default and return false.
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    mLastX = event.getRawX();
                                    mLastY = event.getRawY();
                                    isMove = false;
                                    break;

                                case MotionEvent.ACTION_MOVE:
                                    // Deltas run from the last accepted point, so small moves add
                                    // up. Example: three 8 px moves give 8, 16, then 24 > 20, and
                                    // the button jumps 24 px at once.
                                    float deltaX = event.getRawX() - mLastX;
                                    float deltaY = event.getRawY() - mLastY;

                                    // Either |dx| or |dy| must exceed 20 px. A smaller move
                                    // leaves the button where it is and returns false.
                                    if (Math.abs(deltaX) > MOVE_THRESHOLD
                                            || Math.abs(deltaY) > MOVE_THRESHOLD) {
                                        isMove = true;

                                        moveTool(deltaX, deltaY, view);

                                        // Copying the existing params keeps the button's width and
                                        // height; only the two margins change.
                                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(toolButton.getLayoutParams());

                                        lp.leftMargin = mLeft;
                                        lp.topMargin = mTop;

                                        toolButton.setLayoutParams(lp);

                                        mLastX = event.getRawX();
                                        mLastY = event.getRawY();

                                        if (isMove) {
                                            return true;
                                        }
                                    } else {
                                        // Jitter below the threshold is left unconsumed and does
                                        // not count as a drag.
                                        return false;
                                    }
                                    break;

                                case MotionEvent.ACTION_UP:
                                    // Consuming ACTION_UP after a drag stops the button's own
                                    // touch handling from seeing the release, so a drag does not
                                    // fire the click that opens the dialog; a plain tap returns
                                    // false and clicks.
                                    if (isMove) {
                                        return true;
                                    }
                                    break;

                                default:
                                    break;
                            }

                            return false;
                        }
                    });
                }
            }
        }

        refreshVisibility(naviState);
    }

    /**
     * Shifts the view's current bounds by the delta, then clamps each side to edgeMargin; the
     * right and bottom checks run last, so they win when the screen is too small for both.
     * Example: width 1080, margin 90, view 200 wide at left 900, deltaX 50 gives right 1150,
     * clamped to 990 with left 790.
     */
    private void moveTool(float deltaX, float deltaY, View view) {
        mLeft = (int) (view.getLeft() + deltaX);
        mTop = (int) (view.getTop() + deltaY);
        mRight = (int) (view.getRight() + deltaX);
        mBottom = (int) (view.getBottom() + deltaY);

        if (mLeft <= edgeMargin) {
            mLeft = edgeMargin;
            mRight = mLeft + view.getWidth();
        }

        if (mRight >= mScreenWidth - edgeMargin) {
            mRight = mScreenWidth - edgeMargin;
            mLeft = mScreenWidth - edgeMargin - view.getWidth();
        }

        if (mTop <= edgeMargin) {
            mTop = edgeMargin;
            mBottom = mTop + view.getHeight();
        }

        if (mBottom >= mScreenHeight - edgeMargin) {
            mBottom = mScreenHeight - edgeMargin;
            mTop = mScreenHeight - edgeMargin - view.getHeight();
        }
    }

    /**
     * Passing null on hide unregisters the screenshot listener, so captures are served only while
     * the button shows.
     */
    public void setToolVisible(boolean isVisible) {
        int visibility = (isVisible ? View.VISIBLE : View.GONE);

        if (toolLayout != null) {
            toolLayout.setVisibility(visibility);
        }

        BNScreentShotManager.getInstance().setCaptureMapListener(isVisible ? captureMapListener : null);
    }

    /**
     * Any state not listed in VISIBLE_STATES hides the button.
     */
    private void updateVisibilityForState(int state) {
        boolean isVisible = false;

        for (int visibleState : VISIBLE_STATES) {
            if (visibleState == state) {
                // 该状态下显示
                isVisible = true;
            }
        }

        setToolVisible(isVisible);
    }

    /**
     * 根据状态刷新Visibility
     */
    public void refreshVisibility(int state) {
        // 判断可以显示
        if (NaviManager.getInstance().isLogin()
                && BNDrivingToolUtils.canDrivingToolShow()) {
            updateVisibilityForState(state);
        }
    }

    /**
     * Parks the button 8 dp from the right edge after rotation, with the long side of the screen
     * taken as width in landscape and as height in portrait. If no touch has measured the screen
     * yet, the window manager's display size is used instead. Example: 1080x1920 in portrait gives
     * top 1920 / 5 * 3 = 1152; in landscape top is 1080 / 2 = 540. Other orientations leave the
     * button and stored size unchanged.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (toolButton != null && toolLayout != null) {
            displayWidth = mScreenWidth;
            displayHeight = mScreenHeight;
            if (mScreenHeight == 0) {
                WindowManager windowManager = (WindowManager) NaviSessionManager.getInstance()
                        .getActivity()
                        .getSystemService(android.content.Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    displayWidth = windowManager.getDefaultDisplay().getWidth();
                    displayHeight = windowManager.getDefaultDisplay().getHeight();
                }
            }
            NavLog.e("moveding", "dis is " + displayWidth + "," + displayHeight);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(toolButton.getLayoutParams());

            int orientation = newConfig.orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mScreenWidth = Math.max(displayWidth, displayHeight);
                mScreenHeight = Math.min(displayWidth, displayHeight);

                lp.leftMargin = mScreenWidth - (int) ScreenUtil.getInstance().dip2px(8) - toolButton.getWidth();
                lp.topMargin = mScreenHeight / 2;

                toolButton.setLayoutParams(lp);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mScreenHeight = Math.max(displayWidth, displayHeight);
                mScreenWidth = Math.min(displayWidth, displayHeight);

                lp.leftMargin = mScreenWidth - (int) ScreenUtil.getInstance().dip2px(8) - toolButton.getWidth();
                lp.topMargin = mScreenHeight / 5 * 3;

                toolButton.setLayoutParams(lp);
            }
        }
    }

	/**
	 * Passes the path, handler and what code unchanged to the map manager.
	 */
	private BNScreentShotManager.CaptureMapListener captureMapListener = new BNScreentShotManager.CaptureMapListener() {

		@Override
		public void getMapScreenshot(String path,
				Handler requesthandler, int what) {
            NavMapManager.getInstance().getMapScreenshot(path, requesthandler, what);
		}
	};

    /**
     * Registered with the manager in showDrivingTool; the manager uses it to toggle the icon and
     * to ask for the city ID.
     */
    BNDrivingToolManager.DrivingToolCallBack drivingToolCallBack = new BNDrivingToolManager.DrivingToolCallBack() {

        @Override
        public void setToolIconVisible(boolean visible) {
            if (toolButton != null && toolLayout != null) {
                if (visible) {
                    toolLayout.setVisibility(View.VISIBLE);
                } else {
                    toolLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getCurrentCityID() {
            return NavCommonFuncController.getInstance().getCurrentCityId();
        }

    };

    /**
     * Keeps the text after the last dot; a name with no dot gives index -1 + 1 = 0 and is returned
     * whole. Any throwable yields "Crash".
     */
    private String getClassName() {
        try {
            String fulleClassName = this.getClass().getName();
            String className = fulleClassName.substring(fulleClassName
                    .lastIndexOf(".") + 1);
            return className;
        } catch (Throwable e) {
            return "Crash";
        }
    }

    /**
     * A non-String argument throws ClassCastException, which is swallowed; the label and extra
     * values are sent empty.
     */
    public void onEvent(Object obj) {
        try {
            logEvent(BNContextManager.getInstance().getApplicationContext(), (String) obj, "", "", "");
        } catch (Exception e) {
        }
    }

    public void logEvent(Context paramContext, String eventName, String label,
            String paramString3, String extValue) {
    }
}
