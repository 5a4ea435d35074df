/*
 * Shows up to three alternative routes as tabs. It binds three child layouts, fills each one with
 * time, distance, preference, cost and traffic-light count from a route model, and marks one tab
 * as selected. initView must run before update or setCurrentIndex, because both index the holder
 * array that initView fills. A tab is selected by a tap, which is routed through onClick only
 * while a listener is set, or from the map through onMapRouteClick. After update, unless
 * long-distance mode is on, a one-shot layout listener measures the tabs and hides all
 * traffic-light labels if any tab lacks room.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.routetab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.util.RouteResultStringUtils;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.UIUtils;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;

public class BNRRMultiTabsBar extends RelativeLayout implements View.OnClickListener {
    private static final int LONG_DISTANCE = 100000;
    private LinearLayout mRouteConvertView_1, mRouteConvertView_2, mRouteConvertView_3;
    /**
     * One holder per tab, filled by initTabsView. Array positions match the click tags 0–2 and the
     * positions in the route model's tab list.
     */
    private ViewHolder[] mViewHolders = new ViewHolder[3];
    private OnRouteTabsSelectListener mOnRouteTabsSelectListener;
    /**
     * Index of the selected tab, written only by setCurrentIndex. It is not range-checked, so a
     * value outside 0–2 leaves every tab unselected.
     */
    private int mCurrentIndex;
    private static final String TAG = "BNRRMultiTabsBar";

    public interface OnRouteTabsSelectListener {
        public void onTabsSelect(View v, int position);
    }

    public BNRRMultiTabsBar(final Context context) {
        super(context);
    }

    public BNRRMultiTabsBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BNRRMultiTabsBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void initView() {
        initTabsView();
    }

    private void initTabsView() {
        // Once all three layouts are found, later initView calls return here and do nothing. If
        // any layout is still null, only the missing lookups are redone, but all three holders are
        // rebuilt.
        if (mRouteConvertView_1 != null && mRouteConvertView_2 != null
                && mRouteConvertView_3 != null) {
            return;
        }

        if (mRouteConvertView_1 == null) {
            mRouteConvertView_1 = (LinearLayout) findViewById(R.id.route_0);
        }
        if (mRouteConvertView_2 == null) {
            mRouteConvertView_2 = (LinearLayout) findViewById(R.id.route_1);
        }
        if (mRouteConvertView_3 == null) {
            mRouteConvertView_3 = (LinearLayout) findViewById(R.id.route_2);
        }

        ViewHolder holder1 = new ViewHolder(mRouteConvertView_1);
        ViewHolder holder2 = new ViewHolder(mRouteConvertView_2);
        ViewHolder holder3 = new ViewHolder(mRouteConvertView_3);

        mViewHolders[0] = holder1;
        mViewHolders[1] = holder2;
        mViewHolders[2] = holder3;

        // Each tab's tag stores its position, which onClick reads back and unboxes as the index
        // passed to the listener.
        mViewHolders[0].convertView.setOnClickListener(this);
        mViewHolders[0].convertView.setTag(0);
        mViewHolders[1].convertView.setOnClickListener(this);
        mViewHolders[1].convertView.setTag(1);
        mViewHolders[2].convertView.setOnClickListener(this);
        mViewHolders[2].convertView.setTag(2);
    }

    public void unInit() {
        // Only the listener is dropped. After this, taps leave the selection unchanged, because
        // onClick acts only when a listener exists.
        setTabClickListener(null);
    }

    public void setTabClickListener(OnRouteTabsSelectListener tabsSelectListener) {
        mOnRouteTabsSelectListener = tabsSelectListener;
    }

    /**
     * 地图上点击事件触发
     *
     * @param index 线路下标
     */
    public void onMapRouteClick(int index) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onMapRouteClick index = " + index);
        }
        // Map clicks change the selection without calling the tab listener, so a selection made on
        // the map is not reported back as a tab tap.
        setCurrentIndex(index);
    }

    /**
     * 设置选中第几个tab
     *
     * @param index 线路下标
     */
    public void setCurrentIndex(int index) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setCurrentIndex index = " + index);
        }
        mCurrentIndex = index;
        // The loop runs over exactly three holders and needs initView to have run first, or the
        // holders are null. Only the five text views get the selected state; the tab container
        // itself is left untouched.
        for (int i = 0; i < 3; i++) {
            TextView timeTV = mViewHolders[i].time;
            TextView distanceTV = mViewHolders[i].distance;
            TextView preferTV = mViewHolders[i].prefer;
            TextView protectionMoneyTV = mViewHolders[i].protectionMoney;
            TextView trafficLightTV = mViewHolders[i].trafficLight;
            LinearLayout convertView = mViewHolders[i].convertView;
            boolean selected = (i == mCurrentIndex);
            preferTV.setSelected(selected);
            trafficLightTV.setSelected(selected);
            protectionMoneyTV.setSelected(selected);
            timeTV.setSelected(selected);
            distanceTV.setSelected(selected);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set in initTabsView is an Integer, so this cast unboxes the tab position 0, 1 or
        // 2.
        int index = (int) v.getTag();
        // With no listener set, a tap neither changes the selection nor notifies anyone.
        if (mOnRouteTabsSelectListener != null) {
            setCurrentIndex(index);
            mOnRouteTabsSelectListener.onTabsSelect(v, index);
        }
    }

    /**
     * Caches the five text views of one tab so that update, setCurrentIndex and the width check
     * avoid repeated findViewById lookups.
     */
    private class ViewHolder {
        LinearLayout convertView;
        TextView prefer;
        TextView time;
        TextView distance;
        TextView trafficLight;
        TextView protectionMoney;

        public ViewHolder(LinearLayout viewGroup) {
            convertView = viewGroup;
            prefer = (TextView) viewGroup.findViewById(R.id.prefer);
            time = (TextView) viewGroup.findViewById(R.id.time);
            distance = (TextView) viewGroup.findViewById(R.id.distance);
            trafficLight = (TextView) viewGroup.findViewById(R.id.traffic_light);
            protectionMoney = (TextView) viewGroup.findViewById(R.id.protection_money);
        }
    }

    private void changeTrangleState(boolean show, ImageView trangle) {
        if (show) {
            trangle.setVisibility(View.VISIBLE);
        } else {
            trangle.setVisibility(View.GONE);
        }
    }

    /**
     * A null model, a null tab list or an empty tab list is logged and ignored, so the tabs keep
     * whatever they showed before.
     */
    public void update(RouteTabModel routeTabModel) {
        if (routeTabModel == null || routeTabModel.getTabInfos() == null
                || routeTabModel.getTabInfos().size() <= 0) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "update ,参数错误");
            }
            return;
        }
        ArrayList<RouteTabModel.RouteTabInfo> tabInfos = routeTabModel.getTabInfos();
        for (int i = 0; i < 3; i++) {
            RouteTabModel.RouteTabInfo routeTabInfo = null;
            // With fewer than three infos, the slots with no data stay null and are hidden. For
            // example, two infos show tabs 0 and 1 and set tab 2 to GONE.
            if (tabInfos.size() > i) {
                routeTabInfo = tabInfos.get(i);
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "update --> i = " + i + ", routeTabInfo = " + routeTabInfo);
            }
            if (routeTabInfo == null) {
                showTab(i, false);
            } else {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "update --> isLongDistance = " + isLongDistance()
                            + ",light count = " + routeTabInfo.getTrafficLightNum() + ",cost = "
                            + routeTabInfo.getCost() + ",distance = " + routeTabInfo.getDistance()
                            + ",prefer = " + routeTabInfo.getPrefer() + ",time = "
                            + routeTabInfo.getTime());
                }
                showTab(i, true);
                ViewHolder viewHolder = mViewHolders[i];
                TextView time = viewHolder.time;
                TextView distance = viewHolder.distance;
                TextView prefer = viewHolder.prefer;
                TextView protectionMoney = viewHolder.protectionMoney;
                TextView trafficLight = viewHolder.trafficLight;
                String timeStr = getSafeString(
                        RouteResultStringUtils.getRemainTimeStr(routeTabInfo.getTime()));
                String distanceStr =
                        RouteResultStringUtils.getDistanceTimeStr(routeTabInfo.getDistance());
                String preferStr = getSafeString(routeTabInfo.getPrefer());
                // Cost and light count are shown as raw integers. Cost is made visible only when
                // it is positive.
                String costStr = String.valueOf(routeTabInfo.getCost());
                String trafficLightNumStr = String.valueOf(routeTabInfo.getTrafficLightNum());

                time.setText(timeStr);
                distance.setText(distanceStr);
                prefer.setText(preferStr);
                protectionMoney.setText(costStr);
                trafficLight.setText(trafficLightNumStr);
                // A cost of zero or less hides the money label, which also lets the width check
                // treat that label as taking no space.
                if (routeTabInfo.getCost() <= 0) {
                    protectionMoney.setVisibility(View.GONE);
                } else {
                    protectionMoney.setVisibility(VISIBLE);
                }
                // 红绿灯先隐藏，布局完成后由 updateTrafficLight 根据宽度决定是否显示
                trafficLight.setVisibility(View.GONE);
                // In long-distance mode no layout pass is scheduled, so every traffic-light label
                // stays hidden after this step.
                if (routeTabInfo.getTrafficLightNum() <= 0 || isLongDistance()) {
                    trafficLight.setVisibility(View.GONE);
                }
            }
        }

        // The traffic-light decision waits for layout, because it depends on measured view widths
        // that are not known yet during update.
        if (!isLongDistance()) {
            updateTrafficLight(routeTabModel);
        }
    }

    /**
     * 更新是否显示红绿灯信息
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    private void updateTrafficLight(RouteTabModel routeTabModel) {
        // Drops any pending listener from an earlier update, so only one measurement runs and it
        // always uses the latest model.
        if (listener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(listener);
            listener = null;
        }
        if (listener == null) {
            listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Before the bar has been laid out, its width is zero. Returning without
                    // removing the listener lets it retry on the next layout pass.
                    if (getWidth() <= 0) {
                        return;
                    }
                    boolean isWidthEnough = true;
                    ArrayList<RouteTabModel.RouteTabInfo> tabInfos =
                            routeTabModel.getTabInfos();
                    for (int i = 0; i < 3; i++) {
                        RouteTabModel.RouteTabInfo routeTabInfo = null;
                        if (tabInfos.size() > i) {
                            routeTabInfo = tabInfos.get(i);
                        }
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "updateTrafficLight --> i:" + i + ", routeTabInfo:"
                                            + routeTabInfo);
                        }
                        if (routeTabInfo == null) {
                            continue;
                        }
                        ViewHolder viewHolder = mViewHolders[i];
                        if (viewHolder != null) {
                            TextView trafficLight = viewHolder.trafficLight;
                            // A label is shown only when its count is positive. The width check
                            // below measures text rather than visibility, so this choice does not
                            // affect it.
                            if (routeTabInfo.getTrafficLightNum() <= 0) {
                                trafficLight.setVisibility(View.GONE);
                            } else {
                                trafficLight.setVisibility(View.VISIBLE);
                            }
                            // The first tab that lacks room ends the loop, because a single
                            // failure hides the labels on all tabs.
                            if (!isWidthEnough(viewHolder, routeTabInfo.getCost(),
                                    routeTabInfo.getTrafficLightNum())) {
                                isWidthEnough = false;
                                break;
                            }
                        }
                    }
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "updateTrafficLight --> isWidthEnough = " + isWidthEnough);
                    }
                    // The choice is all or nothing: either every label with a positive count stays
                    // visible, or every traffic-light label is hidden, even on tabs that had room.
                    if (!isWidthEnough) {
                        for (int i = 0; i < mViewHolders.length; i++) {
                            ViewHolder viewHolder = mViewHolders[i];
                            if (viewHolder != null) {
                                viewHolder.trafficLight.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The listener removes itself after one successful measurement, so later
                    // layout passes cannot toggle the labels again.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    listener = null;
                }
            };
        }
        getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    private boolean isLongDistance() {
        // Reads a flag on a shared singleton, so its value can differ between update and the later
        // layout callback.
        return LongDistanceNaviModel.getInstance().isLongDistance;
    }

    /**
     * 判断宽度是否够用
     */
    private boolean isWidthEnough(ViewHolder holder, int cost, int trafficLightNum) {
        if (holder == null) {
            return false;
        }
        // The tab's container width is the space available. The distance view's current width is
        // used as it stands, and not re-measured.
        int maxWidth = holder.convertView.getWidth();
        int distanceTextWidth = holder.distance.getWidth();
        int moneyTextWidth = 0;
        int trafficTextWidth = 0;
        // Labels that update hides because their value is zero or less add no width, which matches
        // what is actually drawn.
        if (cost > 0) {
            moneyTextWidth = holder.protectionMoney.getCompoundPaddingLeft()
                    + holder.protectionMoney.getCompoundPaddingRight()
                    + UIUtils.mearsureTextWidth(
                    holder.protectionMoney, String.valueOf(cost));
        }
        if (trafficLightNum > 0) {
            trafficTextWidth = holder.trafficLight.getCompoundPaddingLeft()
                    + holder.trafficLight.getCompoundPaddingRight()
                    + UIUtils.mearsureTextWidth(
                    holder.trafficLight,
                    String.valueOf(trafficLightNum));
        }
        // For example, with distance 200 px, money 60 px, lights 50 px, and if 6dp resolves to 18
        // px and 4dp to 12 px, the need is 200+60+50+36+12 = 358 px.
        int needWidth = distanceTextWidth + moneyTextWidth + trafficTextWidth
                + 2 * BNStyleManager.getDimension(
                R.dimen.navi_dimens_6dp)//左右外边距
                + BNStyleManager.getDimension(
                R.dimen.navi_dimens_4dp);//出行方式和路况信息直接的margin
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isWidthEnough --> maxWidth = " + maxWidth
                            + ", needWidth = " + needWidth
                            + ", distanceTextWidth = " + distanceTextWidth
                            + ", moneyTextWidth = " + moneyTextWidth
                            + ", trafficTextWidth = " + trafficTextWidth
            );
        }
        // The comparison is strict: in the example above, a 360 px tab has room, but a 358 px tab
        // does not.
        return maxWidth > needWidth;
    }

    /**
     * 字符串为 null 或空时返回空字符串
     */
    private String getSafeString(String str) {
        // TextUtils.isEmpty is true for both null and "", so the text views never receive null.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * tabnum is used as an array index without a check, so it must be between 0 and 2.
     */
    private void showTab(int tabnum, boolean show) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showTab index=" + tabnum + ".show=" + show);
        }
        int visibility = show ? View.VISIBLE : View.GONE;
        mViewHolders[tabnum].convertView.setVisibility(visibility);
    }

    /**
     * Detaches a pending layout listener, so its callback cannot run after the owner has finished
     * with the bar. If nothing is pending, the call does nothing.
     */
    public void release() {
        if (listener != null) {
            ViewTreeObserver vto = getViewTreeObserver();
            vto.removeGlobalOnLayoutListener(listener);
            listener = null;
        }
    }
}
