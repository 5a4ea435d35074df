package com.baidu.navisdk.module.lightnav.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.module.lightnav.model.RouteTabInfo;

/**
 * The bottom tabs of light navigation when several routes are shown: left to right the current route and the two
 * auxiliary routes (each tab's tag is its route index), with their remaining time and distance. A route hidden by
 * updateTabsVisibility (bit i = route i) leaves no tab; the selected tab is highlighted.
 */
public class LightNaviTabsBar extends LightNaviTabBar {
    private static final int TAB_COUNT = 3;
    private final TextView[] mTabs = new TextView[TAB_COUNT];
    private int mCurrentIndex;
    private OnClickListener mTabClickListener;

    public LightNaviTabsBar(Context context) {
        super(context);
    }

    public LightNaviTabsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        if (mTabs[0] != null) {
            return;
        }
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < TAB_COUNT; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTag(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTabClickListener != null) {
                        mTabClickListener.onClick(v);
                    }
                }
            });
            row.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mTabs[i] = tab;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setCurrentIndex(0);
    }

    public void setTabClickListener(OnClickListener listener) {
        mTabClickListener = listener;
    }

    /** The tabs' remaining time and distance (empty without info). */
    public void updateInfoV2(RouteTabInfo info) {
        for (int i = 0; i < TAB_COUNT && mTabs[i] != null; i++) {
            if (info == null) {
                mTabs[i].setText("");
            } else if (i == 0) {
                mTabs[i].setText(LightNaviSingleTabBar.tabText(info.getCurrentRouteRemainingTime(),
                        info.getCurrentRouteRemainingDistance()));
            } else {
                mTabs[i].setText(LightNaviSingleTabBar.tabText(info.getAuxiliaryRemainingTimeArr()[i - 1],
                        info.getAuxiliaryRemainingDistanceArr()[i - 1]));
            }
        }
    }

    /** The tab's place left to right (tabs keep the routes' order): its route index while shown, else -1. */
    public int getIndexFromLeft2Right(int index) {
        if (index < 0 || index >= TAB_COUNT || mTabs[index] == null || mTabs[index].getVisibility() != View.VISIBLE) {
            return -1;
        }
        return index;
    }

    /** The map's route index of a tab: tabs keep the routes' order. */
    public static int changeFromTabsIndex(int tabsIndex) {
        return tabsIndex;
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
        updateStyle(true);
    }

    /** A route picked on the map selects its tab. */
    public void onMapRouteClick(int index) {
        setCurrentIndex(index);
    }

    /** Bit i of the mask hides route i's tab. */
    public void updateTabsVisibility(int routeHideBitNum) {
        for (int i = 0; i < TAB_COUNT && mTabs[i] != null; i++) {
            mTabs[i].setVisibility(((routeHideBitNum >> i) & 0x1) == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void updateStyle(boolean isHighLight) {
        for (int i = 0; i < TAB_COUNT && mTabs[i] != null; i++) {
            mTabs[i].setTextColor(isHighLight && i == mCurrentIndex ? 0xFF3385FF : 0xFF333333);
        }
    }

    public void release() {
        removeAllViews();
        mTabClickListener = null;
        for (int i = 0; i < TAB_COUNT; i++) {
            mTabs[i] = null;
        }
    }
}
