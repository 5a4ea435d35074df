/*
 * Keeps one process-wide floating button in the navigation activity's fragment container and shows
 * or hides it according to an integer state. show inflates and attaches the layout on its first
 * call or when the outer activity's string changes. It then registers the tool-manager callback,
 * wires the click and drag listeners, and always passes the state on to updateState. updateState,
 * refreshVisibility and setVisible toggle the layout and register or clear the map screenshot
 * listener. The drag handler and relayoutForOrientation share the screen size, edge margin and
 * left/top fields, which the first touch fills from the display metrics.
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

import com.baidu.baidunavis.model.NaviSessionManager;
import com.baidu.baidunavis.control.NavCommonFuncController;
import com.baidu.baidunavis.util.NavLog;
import com.baidu.baidunavis.NavController;
import com.baidu.galdera.R;
import com.baidu.navisdk.comapi.mapcontrol.NavMapManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.drivertool.BNDrivingToolManager;
import com.baidu.navisdk.util.drivertool.BNDrivingToolUtils;
import com.baidu.navisdk.util.drivertool.BNScreentShotManager;

public class DrivingToolButton {

    /**
     * Set to true once the support checks in show pass; nothing here sets it back. After that,
     * show only inflates again when hasActivityChanged reports a new activity.
     */
    public static boolean shown = false;

    private static final float DRAG_THRESHOLD = 20.0f;

    /**
     * Converted to pixels with dip2px on the first touch, which replaces the 150 px default in
     * edgeMargin.
     */
    private static final int EDGE_MARGIN_DP = 30;

    private RelativeLayout toolLayout;

    private Button toolButton = null;

    private int screenWidth = 0;

    private int screenHeight = 0;

    private float downRawX = 0;
    private float downRawY = 0;

    /**
     * The minimum distance in pixels between the button and any screen edge while it is dragged.
     */
    private int edgeMargin = 150;

    private boolean dragging = false;

    /**
     * Written by updateBounds; only left and top are applied, as layout margins.
     */
    private int left, top, right, bottom;

    /**
     * Scratch values for relayoutForOrientation, taken from the cached screen size or the window
     * manager's display.
     */
    private int displayWidth, displayHeight;

    /**
     * Cleared on the first touch, so the display metrics are read only once. Later size changes
     * reach screenWidth and screenHeight only through relayoutForOrientation.
     */
    private boolean needsMetrics = true;

    // States in which the tool icon is shown
    private static final int[] SHOW_STATES = {3, 2, 1};

    /**
     * The outer activity's toString() value from the last check, used to detect a switch to
     * another activity.
     */
    private String lastActivityName = null;

    private DrivingToolButton() {
    }

    /**
     * The holder class is initialized on first use, so the instance is created lazily, and the
     * JVM's class initialization makes this thread-safe.
     */
    public static DrivingToolButton getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The first non-null name is only recorded and reports no change. For example, a first call
     * with "A" returns false, another "A" returns false, and then "B" returns true and stores "B".
     */
    private boolean hasActivityChanged() {
        String currentName = BNContextManager.getInstance().getOuterActivity().toString();
        if (currentName == null || currentName.equals(lastActivityName)) {
            return false;
        }
        if (lastActivityName == null) {
            lastActivityName = currentName;
            return false;
        }
        lastActivityName = currentName;
        return true;
    }

    /**
     * hasActivityChanged runs first on every call, so the stored activity name stays current even
     * when shown is already true.
     */
    public void show(int state) {
        if (hasActivityChanged() || !shown) {
            if (NavController.getInstance().isDrivingToolSupported()
                    && BNDrivingToolUtils.canDrivingToolShow()
            ) {
                shown = true;
                // If inflation throws, toolLayout is null, so the layout is not attached and no
                // listeners are set, yet shown stays true.
                try {
                    toolLayout = (RelativeLayout) NaviSessionManager.getInstance().getActivity().getLayoutInflater()
                            .inflate(R.layout.carnavi_driving_tools, null);
                    toolButton = (Button) toolLayout.findViewById(R.id.drving_tool_btn);
                } catch (Exception e) {
                    NavLog.e("DrivingToolButton", "inflate driving tool failed: " + e);
                    toolLayout = null;
                }
                // With no activity or no fragment_container, nothing is attached, but the
                // listeners are still set on the new button.
                ViewGroup vg = NaviSessionManager.getInstance().getActivity() == null ? null
                        : (ViewGroup) NaviSessionManager.getInstance().getActivity().findViewById(R.id.fragment_container);

                if (vg != null && toolLayout != null) {
                    vg.addView(toolLayout);
                }

                if (toolButton != null && toolLayout != null) {
                    toolLayout.setVisibility(View.VISIBLE);

                    // 注册回调接口
                    BNDrivingToolManager.getInstance().setDrivingToolCallBack(drivingToolCallBack);
                    // 为控件设置监听事件
                    toolButton.setOnClickListener(new View.OnClickListener()

                    {
                        @Override
                        public void onClick(View v) {
                            // 打开开车工具菜单
                            BNDrivingToolManager.getInstance().openDrvingToolDialog(NaviSessionManager.getInstance().getActivity());
                            // Hidden while the tool dialog is open; the manager can bring it back
                            // through setToolIconVisible.
                            toolLayout.setVisibility(View.GONE);
                        }
                    });

                    // 实现可拖拽按钮悬浮窗效果
                    toolButton.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            // Done lazily because the display metrics are read from the activity's
                            // resources.
                            if (needsMetrics) {
                                DisplayMetrics metrics = NaviSessionManager.getInstance().getActivity().getResources().getDisplayMetrics();

                                screenWidth = metrics.widthPixels;
                                screenHeight = metrics.heightPixels;

                                edgeMargin = ScreenUtil.getInstance().dip2px(EDGE_MARGIN_DP);

                                needsMetrics = false;
                            }

                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    downRawX = event.getRawX();
                                    downRawY = event.getRawY();
                                    dragging = false;
                                    break;
                                // The deltas are measured from the previous event, because the
                                // reference point is reset after each applied move.
                                case MotionEvent.ACTION_MOVE: {
                                    float dx = event.getRawX() - downRawX;
                                    float dy = event.getRawY() - downRawY;

                                    // Either axis must move more than 20 px to start a drag. For
                                    // example, dx=100 and dy=5 is a drag. Once dragging, every move counts.
                                    if (!dragging && Math.abs(dx) <= DRAG_THRESHOLD && Math.abs(dy) <= DRAG_THRESHOLD) {
                                        // Returning false for small moves lets the button's own
                                        // touch handling still turn a slight wobble into a click.
                                        return false;
                                    }

                                    dragging = true;

                                    updateBounds(dx, dy, v);

                                    // Copies the current params so only the margins change; left
                                    // and top are already clamped by updateBounds.
                                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(toolButton.getLayoutParams());
                                    param.leftMargin = left;
                                    param.topMargin = top;

                                    toolButton.setLayoutParams(param);

                                    // Makes the next delta incremental. For example, down at x=100
                                    // and a move to 130 apply dx=30; a move to 140 then applies
                                    // dx=10.
                                    downRawX = event.getRawX();
                                    downRawY = event.getRawY();

                                    if (dragging) {
                                        return true;
                                    }
                                    break;
                                }

                                // A release after a drag is consumed so no click fires. A release
                                // without a drag falls through to false, and the button then
                                // performs its click.
                                case MotionEvent.ACTION_UP: {
                                    if (dragging) {
                                        return true;
                                    }
                                }
                            }

                            return false;
                        }
                    });
                }
            }
        }

        updateState(state);
    }

    /**
     * Shifts the view's current frame by the deltas, then clamps it to the edge margin, keeping
     * the width and height. For example, with screenWidth 1080, edgeMargin 90, width 120, left 60
     * and dx 10, left 70 becomes 90 and right becomes 210. The right and bottom clamps run last,
     * so they win when the screen is smaller than the view plus both margins.
     */
    private void updateBounds(final float dx, final float dy, final View view) {
        left = (int) (view.getLeft() + dx);
        top = (int) (view.getTop() + dy);
        right = (int) (view.getRight() + dx);
        bottom = (int) (view.getBottom() + dy);

        if (left <= edgeMargin) {
            left = edgeMargin;
            right = left + view.getWidth();
        }
        if (right >= screenWidth - edgeMargin) {
            right = screenWidth - edgeMargin;
            left = right - view.getWidth();
        }
        if (top <= edgeMargin) {
            top = edgeMargin;
            bottom = top + view.getHeight();
        }
        if (bottom >= screenHeight - edgeMargin) {
            bottom = screenHeight - edgeMargin;
            top = bottom - view.getHeight();
        }
    }

    /**
     * The screenshot listener is registered only while the button is visible and cleared when it
     * is hidden.
     */
    public void setVisible(boolean isShow) {
        int state = isShow ? View.VISIBLE : View.GONE;

        if (toolLayout != null) {
            toolLayout.setVisibility(state);
        }

        BNScreentShotManager.getInstance().setCaptureMapListener(
                isShow ? mapCaptureListener : null);
    }

    /**
     * Applies the same support checks as show, so visibility is never changed while the tool is
     * unsupported.
     */
    public void updateState(int state) {
        if (!NavController.getInstance().isDrivingToolSupported()
                || !BNDrivingToolUtils.canDrivingToolShow()) {
            return;
        }

        refreshVisibility(state);
    }

    /**
     * For example, state 2 is in SHOW_STATES and shows the button; any state outside it, such as
     * 0, hides it.
     */
    private void refreshVisibility(int state) {
        boolean isShow = false;
        for (int i : SHOW_STATES) {
            if (i == state) {
                isShow = true;
            }
        }

        setVisible(isShow);
    }

    /**
     * Moves the button to a fixed spot for the new orientation. If no size is cached yet (no touch
     * and no earlier call), the window manager's display size is used.
     */
    public void relayoutForOrientation(Configuration newConfig) {
        if (toolButton == null || toolLayout == null) {
            return;
        }

        displayWidth = screenWidth;
        displayHeight = screenHeight;

        if (screenHeight == 0) {
            WindowManager wm = (WindowManager) NaviSessionManager.getInstance().getActivity().getSystemService(Context.WINDOW_SERVICE);
            if (null != wm) {
                displayWidth = wm.getDefaultDisplay().getWidth();
                displayHeight = wm.getDefaultDisplay().getHeight();
            }
        }

        NavLog.log("moveding", "dis is " + displayWidth
                + "," + displayHeight);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(toolButton.getLayoutParams());

        // Taking the max and min of the two sides gives the right width and height whatever
        // orientation the cached values came from. The button sits 8 dp from the right edge,
        // vertically centered.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = Math.max(displayWidth, displayHeight);
            screenHeight = Math.min(displayWidth, displayHeight);
            layoutParams.leftMargin = screenWidth - ScreenUtil.getInstance().dip2px(8) - toolButton.getWidth();
            layoutParams.topMargin = screenHeight / 2;
            toolButton.setLayoutParams(layoutParams);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenHeight = Math.max(displayWidth, displayHeight);
            screenWidth = Math.min(displayWidth, displayHeight);
            layoutParams.leftMargin = screenWidth - ScreenUtil.getInstance().dip2px(8) - toolButton.getWidth();
            // Integer division happens first. For example, height 1920 gives 1920/5 = 384, and 384
            // * 3 = 1152.
            layoutParams.topMargin = screenHeight / 5 * 3;
            toolButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns the text after the last dot. For example,
     * "com.baidu.baidunavis.ui.DrivingToolButton" gives "DrivingToolButton", and a name with no
     * dot comes back whole because lastIndexOf returns -1.
     */
    private String getSimpleClassName() {
        try {
            String name = getClass().getName();
            return name.substring(name.lastIndexOf(".") + 1);
        } catch (Throwable e) {
            return "Crash";
        }
    }

    /**
     * Passes screenshot requests from the screenshot manager to the navigation map, with the same
     * path, handler and width.
     */
    private BNScreentShotManager.CaptureMapListener mapCaptureListener = new BNScreentShotManager.CaptureMapListener() {
        @Override
        public void getMapScreenshot(String saveImagePath, Handler mHandler, int width) {
            NavMapManager.getInstance().getMapScreenshot(
                    saveImagePath, mHandler, width);
        }
    };

    /**
     * 处理开车工具界面回调
     */
    BNDrivingToolManager.DrivingToolCallBack drivingToolCallBack = new BNDrivingToolManager.DrivingToolCallBack() {
        // Has no effect until show has created both views.
        @Override
        public void setToolIconVisible(boolean isVisible) {
            if (toolButton != null && toolLayout != null) {
                if (isVisible) {
                    toolLayout.setVisibility(View.VISIBLE);
                } else {
                    toolLayout.setVisibility(View.GONE);
                }

            }
        }

        // 返回城市ID
        @Override
        public int getCurrentCityID() {

            return NavCommonFuncController.getInstance().getCurrentCityId();
        }
    };

    /**
     * The argument is cast to String and used as the start name, with the start point and
     * destination passed as empty strings. A non-String argument throws ClassCastException, which
     * the catch absorbs.
     */
    public void invokeNavigation(Object str) {
        try {
            final Context context = BNContextManager.getInstance()
                    .getApplicationContext();
            String startName = (String) str;
            String startPoint = "";
            String endName = "";
            String endPoint = "";
            sendNaviMessage(context, startName, startPoint, endName, endPoint);
        } catch (Exception e) {
        }

    }

    public void sendNaviMessage(Context context, String mStartName,
                                String mStartPoint, String mDestName, String mDestPoint) {
    }

    private static class InstanceHolder {
        private static final DrivingToolButton INSTANCE = new DrivingToolButton();
    }
}
