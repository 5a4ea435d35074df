/*
 * Shows a card over the map while a route loads. The view inflates its layout into itself and
 * holds three tabs: loading, failure and a common tip. resetBottomLoadtab keeps one of them
 * visible for each recognized LOAD_ state, and hides the whole card when loading ends. Callers
 * fill the failure and tip texts through setErrorViewText and setTipText. While loading, an empty
 * click handler on the loading tab stops taps from reaching the map below.
 */
package com.baidu.navisdk.module.lightnav.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapframework.widget.RouteErrorView;
import com.baidu.navisdk.R;

public class RouteCarLoadView extends RelativeLayout {

    /**
     * States for resetBottomLoadtab: LOAD_END hides the whole view, and each of the others shows
     * it with one matching tab.
     */
    public static final int LOAD_START = 1;
    public static final int LOAD_END = 2;
    public static final int LOAD_FAILE = 3;
    public static final int LOAD_COMMON_TIP = 4;

    private View mRootView = null;
    private RelativeLayout mLoadStartTab = null;
    private RelativeLayout mLoadFailTab = null;
    private RelativeLayout mCommonTipTab = null;
    private RouteErrorView mRouteErrorView = null;
    private TextView mRouteCommonTv = null;

    public RouteCarLoadView(Context context) {
        super(context);
        initView(context);
    }

    public RouteCarLoadView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.nsdk_light_navi_card_load, this);
        // Every field below stays null when inflation yields nothing, which is why each later
        // method checks its view before use.
        if (mRootView == null) {
            return;
        }
        mLoadStartTab = (RelativeLayout) mRootView.findViewById(R.id.load_plan_start);
        mCommonTipTab = (RelativeLayout) mRootView.findViewById(R.id.load_tip_container);
        mLoadFailTab = (RelativeLayout) mRootView.findViewById(R.id.load_plan_result);
        mRouteErrorView = (RouteErrorView) mRootView.findViewById(R.id.route_error_view);
        mRouteCommonTv = (TextView) mRootView.findViewById(R.id.route_common_tv);
    }

    public void setErrorViewText(String errorViewStr, boolean isRepeatVisible) {
        if (mRouteErrorView != null) {
            // Null or empty text clears the error message rather than keeping the old one, and
            // isRepeatVisible decides whether the error view's repeat button shows.
            if (TextUtils.isEmpty(errorViewStr)) {
                mRouteErrorView.setText("");
            } else {
                mRouteErrorView.setText(errorViewStr);
            }
            if (isRepeatVisible) {
                mRouteErrorView.setmRepeatButtonVisible();
            } else {
                mRouteErrorView.setmRepeatButtonGone();
            }
        }
    }

    public void setTipText(String str) {
        if (mRouteCommonTv != null) {
            // Null or empty text is ignored, so the previous tip stays on screen.
            if (!TextUtils.isEmpty(str)) {
                mRouteCommonTv.setText(str);
            }
        }
    }

    /**
     * 根据加载状态切换显示的样式
     *
     * @param loadtype
     */
    public void resetBottomLoadtab(int loadtype) {
        // Values other than the four constants leave every view unchanged.
        if (loadtype == RouteCarLoadView.LOAD_START) {
            this.setVisibility(View.VISIBLE);
            if (mLoadStartTab != null) {
                mLoadStartTab.setVisibility(View.VISIBLE);
            }
            if (mLoadFailTab != null) {
                mLoadFailTab.setVisibility(View.GONE);
            }
            if (mCommonTipTab != null) {
                mCommonTipTab.setVisibility(View.GONE);
            }
            // Only the loading state blocks taps; the failure, end and tip states remove the
            // blocking listener.
            setMapClickable(false);

        } else if (loadtype == RouteCarLoadView.LOAD_FAILE) {
            this.setVisibility(View.VISIBLE);
            if (mLoadStartTab != null) {
                mLoadStartTab.setVisibility(View.GONE);
            }
            if (mLoadFailTab != null) {
                mLoadFailTab.setVisibility(View.VISIBLE);
            }
            if (mCommonTipTab != null) {
                mCommonTipTab.setVisibility(View.GONE);
            }
            setMapClickable(true);
        } else if (loadtype == RouteCarLoadView.LOAD_END) {
            this.setVisibility(View.GONE);

            if (mLoadStartTab != null) {
                mLoadStartTab.setVisibility(View.GONE);
            }
            if (mLoadFailTab != null) {
                mLoadFailTab.setVisibility(View.GONE);
            }
            if (mCommonTipTab != null) {
                mCommonTipTab.setVisibility(View.GONE);
            }
            setMapClickable(true);
        } else if (loadtype == RouteCarLoadView.LOAD_COMMON_TIP) {
            this.setVisibility(View.VISIBLE);

            if (mLoadStartTab != null) {
                mLoadStartTab.setVisibility(View.GONE);
            }
            if (mLoadFailTab != null) {
                mLoadFailTab.setVisibility(View.GONE);
            }
            if (mCommonTipTab != null) {
                mCommonTipTab.setVisibility(View.VISIBLE);
            }
            setMapClickable(true);
        }
    }

    private void setMapClickable(boolean isClick) {
        if (mLoadStartTab != null) {
            // false installs an empty listener on the loading tab to catch taps, and true removes
            // it by passing null; the other tabs are not touched.
            if (!isClick) {
                // 拦截点击，避免点击穿透到下层地图
                mLoadStartTab.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                mLoadStartTab.setOnClickListener(null);
            }
        }
    }

    public void release() {
        // Only the error view's click listener is cleared; no visibility or text is reset here.
        if (mRouteErrorView != null) {
            mRouteErrorView.setOnClickListener(null);
        }
    }
}
