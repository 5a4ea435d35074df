/*
 * Shows the summary of one planned route: travel time and distance on the first row, plus an
 * optional second row with toll cost and traffic-light count. initView must run once the child
 * views are in place, because update writes to the fields it fills and would throw on null
 * otherwise. update reads only the first entry of the model's tab list and sets every section's
 * visibility on each call, so each call replaces the previous display. The private row helpers
 * change the vertical placement of the two rows and reuse each row's RelativeLayout params when it
 * has them.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.routetab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.util.RouteResultStringUtils;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.ui.util.UIUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public class BNRRSingleTabBar extends RelativeLayout {

	private static final String TAG = BNRRSingleTabBar.class.getSimpleName();

	private TextView mTime;
	private TextView mDistance;
	private TextView mLightInfo;
	private TextView mPriceInfo;

	private LinearLayout mFirstRow;
	private LinearLayout mSecRow;

	private View mLightContainer;
	private View mTollContainer;

	public BNRRSingleTabBar(final Context context) {
		super(context);
	}

	public BNRRSingleTabBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public BNRRSingleTabBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Detaching by passing null stops the bar from forwarding clicks after teardown.
	 */
	public void unInit() {
		setTabClickListener(null);
	}

	public void setTabClickListener(final OnClickListener onClickListener) {
		this.setOnClickListener(onClickListener);
	}

	/**
	 * Resolves the child views by id; update and the private row helpers dereference these fields,
	 * so this must run first.
	 */
	public void initView() {
		mTime = (TextView) findViewById(R.id.time);
		mDistance = (TextView) findViewById(R.id.distance);
		mLightInfo = (TextView) findViewById(R.id.traffic_light);
		mPriceInfo = (TextView) findViewById(R.id.protection_money);

		mLightContainer = findViewById(R.id.traffic_light_container);
		mTollContainer = findViewById(R.id.toll_container);

		mFirstRow = (LinearLayout) findViewById(R.id.first_row);
		mSecRow = (LinearLayout) findViewById(R.id.sec_row);
	}

	public void show(final boolean show) {
		this.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Returns early and leaves the views unchanged when the model, its tab list or the first entry
	 * is missing, or when the list is empty.
	 */
	public void update(final RouteTabModel mRouteTabModel) {
		if (mRouteTabModel == null || mRouteTabModel.getTabInfos() == null
			|| mRouteTabModel.getTabInfos().size() < 1 || mRouteTabModel.getTabInfos().get(0) == null) {
			if (LogUtil.LOGGABLE) {
				LogUtil.e(TAG, "update ,参数错误");
			}
			return;
		}

		RouteTabModel.RouteTabInfo info = mRouteTabModel.getTabInfos().get(0);
		mTime.setText(RouteResultStringUtils.getRemainTimeStr(info.getTime()));
		mDistance.setText(RouteResultStringUtils.getDistanceTimeStr(info.getDistance()));
		// The toll section shows only for a positive cost, and lights show only for a positive
		// count outside long-distance mode; for example, 5 lights while the long-distance flag is
		// set hides the light section.
		boolean existTollRoad = (info.getCost() > 0);
		boolean isLongDistance = LongDistanceNaviModel.getInstance().isLongDistance;
		boolean existLightNum = (info.getTrafficLightNum() > 0) && !isLongDistance;
		if (existTollRoad) {
			mPriceInfo.setText(info.getCost() + "");
			mPriceInfo.setVisibility(VISIBLE);
			mTollContainer.setVisibility(View.VISIBLE);
		} else {
			mPriceInfo.setVisibility(GONE);
			mTollContainer.setVisibility(GONE);
		}

		mTime.setVisibility(VISIBLE);
		mDistance.setVisibility(VISIBLE);

		if (existLightNum) {
			mLightInfo.setText(info.getTrafficLightNum() + "");
			mLightContainer.setVisibility(View.VISIBLE);
			mLightInfo.setVisibility(View.VISIBLE);
		} else {
			mLightContainer.setVisibility(GONE);
			mLightInfo.setVisibility(GONE);
		}

		// The second row stays only when one of its sections has content; with cost 0 and the
		// light section hidden it collapses to GONE.
		if (existTollRoad || existLightNum) {
			mSecRow.setVisibility(VISIBLE);
		} else {
			mSecRow.setVisibility(GONE);
		}

		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "mSecRow is visibility:" + (mSecRow.getVisibility() == View.VISIBLE));
			LogUtil.e(TAG, "mLightContainer is visibility:" + (mLightContainer.getVisibility() == View.VISIBLE));
			LogUtil.e(TAG, "mLightInfo is visibility:" + (mLightInfo.getVisibility() == View.VISIBLE));
			LogUtil.e(TAG, "mPriceInfo is visibility:" + (mPriceInfo.getVisibility() == View.VISIBLE));
			LogUtil.e(TAG, "mTollContainer is visibility:" + (mTollContainer.getVisibility() == View.VISIBLE));
		}

		invalidate();
	}

	/**
	 * fullHeight centres the first row vertically with no margins; otherwise it gets a 14dp top
	 * margin. CENTER_VERTICAL is only ever added, so on reused params it stays through a later
	 * non-full-height call.
	 */
	private void resetFirstRowLayoutParams(boolean fullHeight) {
		RelativeLayout.LayoutParams layoutParams = getFirstRowLayoutParams();
		if (fullHeight) {
			layoutParams.topMargin = 0;
			layoutParams.bottomMargin = 0;
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		} else {
			layoutParams.topMargin = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_14dp);
			layoutParams.bottomMargin = 0;
		}
		mFirstRow.setLayoutParams(layoutParams);
	}

	/**
	 * Reusing the row's own RelativeLayout params keeps its existing rules; anything else is
	 * replaced by fresh match-parent by wrap-content params.
	 */
	private LayoutParams getFirstRowLayoutParams() {
		LayoutParams layoutParams;
		if (mFirstRow.getLayoutParams() != null && mFirstRow.getLayoutParams() instanceof LayoutParams) {
			layoutParams = ((LayoutParams) mFirstRow.getLayoutParams());
		} else {
			layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		return layoutParams;
	}

	private LayoutParams getSecRowLayoutParams() {
		LayoutParams layoutParams;
		if (mSecRow.getLayoutParams() != null && mSecRow.getLayoutParams() instanceof LayoutParams) {
			layoutParams = ((LayoutParams) mSecRow.getLayoutParams());
		} else {
			layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		return layoutParams;
	}

	/**
	 * The non-full-height case pins the second row to the parent bottom with an 11dp bottom
	 * margin; fullHeight only clears margins and leaves any bottom-alignment rule already on
	 * reused params.
	 */
	private void resetSecRowLayoutParams(boolean fullHeight) {
		RelativeLayout.LayoutParams layoutParams = getSecRowLayoutParams();
		if (fullHeight) {
			layoutParams.topMargin = 0;
			layoutParams.bottomMargin = 0;
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams.bottomMargin = UIUtils.dimenDp2px(R.dimen.navi_dimens_11dp);
		}
		mSecRow.setLayoutParams(layoutParams);
	}

}
