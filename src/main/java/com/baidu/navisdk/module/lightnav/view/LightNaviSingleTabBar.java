package com.baidu.navisdk.module.lightnav.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.navisdk.module.lightnav.model.RouteTabInfo;
import com.baidu.navisdk.module.lightnav.utils.LightStringUtils;

/** The bottom tab of light navigation when one route is shown: its remaining time and distance. */
public class LightNaviSingleTabBar extends LightNaviTabBar {
    private TextView mInfoTv;

    public LightNaviSingleTabBar(Context context) {
        super(context);
    }

    public LightNaviSingleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        if (mInfoTv == null) {
            mInfoTv = new TextView(getContext());
            mInfoTv.setGravity(Gravity.CENTER);
            addView(mInfoTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateStyle(true);
    }

    /** Shows the current route's remaining time and distance ("" without info). */
    public void updateTab(RouteTabInfo info) {
        if (mInfoTv != null) {
            mInfoTv.setText(info == null ? "" : tabText(info.getCurrentRouteRemainingTime(),
                    info.getCurrentRouteRemainingDistance()));
        }
    }

    static String tabText(int timeInSeconds, int distInMeter) {
        return LightStringUtils.carFormatTimeString(timeInSeconds) + " " + LightStringUtils.formatDistanceString(distInMeter);
    }

    @Override
    protected void updateStyle(boolean isHighLight) {
        if (mInfoTv != null) {
            mInfoTv.setTextColor(isHighLight ? 0xFF3385FF : 0xFF333333);
        }
    }

    public void release() {
        removeAllViews();
        mInfoTv = null;
    }
}
