/*
 * Bottom button bar of the route result page. After inflation, initView must run: it looks up the
 * child views, sets the depart-time button's text and icons, and attaches one shared click
 * listener. Each button carries a ClickType tag, and the shared listener forwards that tag to the
 * registered OnBottomBarClickListener. update picks which buttons are visible from the page type
 * and the offline and national flags. In future-travel mode it also fills in the planned departure
 * text, built from stored trip info with today's or tomorrow's date replaced by a word.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.routetab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.future.FutureTripUtils;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 路线结果页底部按钮栏
 */
public class BNRRBottomBar extends RelativeLayout {

    private static final String TAG = "BNRRBottomBar";

    private TextView mDepartTimeTv;
    private TextView mToLightTv;

    private TextView mToProGuideTv;
    private TextView mToProGuideOfflineTv;
    private TextView mRealDepartTimeTv;
    private TextView mAddNoticeTv;

    /**
     * 国家底图的tab
     */
    private View mNationalContainer;
    /**
     * These national-map views live inside mNationalContainer, which update shows or hides as one
     * unit.
     */
    private View mNationalToPro;
    private TextView mNationalToProTv;
    private View mNationalToLight;

    /**
     * Stays null until setBtnClickListener is called, and unInit sets it back to null. Clicks are
     * ignored while it is null.
     */
    private OnBottomBarClickListener mOnBottomBarClickListener;

    public BNRRBottomBar(Context context) {
        super(context);
    }

    public BNRRBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BNRRBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Must run after inflation and before update, because update dereferences the views looked up
     * here.
     */
    public void initView() {
        initTabsView();
    }

    private void initTabsView() {
        mDepartTimeTv = findViewById(R.id.depart_time);
        mToLightTv = findViewById(R.id.to_light);
        mToProGuideTv = findViewById(R.id.to_pro_guide);
        mToProGuideOfflineTv = findViewById(R.id.to_pro_guide_offline);
        mRealDepartTimeTv = findViewById(R.id.real_depart_time_tv);
        mAddNoticeTv = findViewById(R.id.add_notice);

        mNationalContainer = findViewById(R.id.national_contentview);
        mNationalToPro = findViewById(R.id.national_route_pro_nav);
        mNationalToProTv = findViewById(R.id.national_to_pro);
        mNationalToLight = findViewById(R.id.national_route_light_nav);

        refreshToFutureBtn();

        // One listener serves every button and casts the view's tag to ClickType. Every view given
        // this listener therefore gets a ClickType tag in setInnerBtnClickListener.
        setInnerBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnBottomBarClickListener) {
                    mOnBottomBarClickListener.onClick((BNRRBottomBar.ClickType) v.getTag());
                }
            }
        });
    }

    private void refreshToFutureBtn() {
        Drawable leftDrawable = JarUtils.getResources().getDrawable(R.drawable.nsdk_route_result_depart_time);
        // setCompoundDrawables draws with the bounds as given, so they are set here: a 16x16 dp
        // departure icon and a 9x5 dp arrow.
        leftDrawable.setBounds(0, 0, ScreenUtil.getInstance().dip2px(16), ScreenUtil.getInstance().dip2px(16));
        Drawable rightDrawable = JarUtils.getResources().getDrawable(R.drawable.nsdk_route_result_future_depart_time_arrow_up);
        rightDrawable.setBounds(0, 0, ScreenUtil.getInstance().dip2px(9), ScreenUtil.getInstance().dip2px(5));
        // In plan B the button shows the future-trip entrance text with only the left icon.
        // Otherwise it shows the depart-time text with the up arrow on the right.
        if (FutureTripUtils.isUsePlanB()) {
            mDepartTimeTv.setText(R.string.nsdk_future_trip_route_result_bottom_entrance);
            mDepartTimeTv.setCompoundDrawables(leftDrawable, null, null, null);
        } else {
            mDepartTimeTv.setText(R.string.nsdk_route_result_depart_time);
            mDepartTimeTv.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        }
    }

    /**
     * 刷新UI
     */
    public void update(PageType pageType, boolean offline, boolean national) {
        // The button is refreshed on every update, so a change in FutureTripUtils.isUsePlanB shows
        // up without calling initView again.
        refreshToFutureBtn();
        // FUTURE_TRAVEL shows only the add-notice button and the real departure time. Every other
        // page type hides those two and picks offline, national or normal buttons below.
        if (pageType == PageType.FUTURE_TRAVEL) {
            mToLightTv.setVisibility(GONE);
            mDepartTimeTv.setVisibility(GONE);
            mToProGuideTv.setVisibility(GONE);
            mToProGuideOfflineTv.setVisibility(GONE);
            mAddNoticeTv.setVisibility(VISIBLE);
            mRealDepartTimeTv.setVisibility(VISIBLE);

            String departTime = getDepartStr();
            mRealDepartTimeTv.setText(departTime);

            mNationalContainer.setVisibility(GONE);
        } else {
            if (offline) {
                mDepartTimeTv.setVisibility(GONE);
                mToLightTv.setVisibility(GONE);
                mToProGuideTv.setVisibility(GONE);
                mToProGuideOfflineTv.setVisibility(VISIBLE);

                mNationalContainer.setVisibility(GONE);
            } else {
                if (national) {
                    mNationalContainer.setVisibility(VISIBLE);
                    // When getRoutePlanNaviType returns 1, the national start-guide text is used;
                    // any other value uses the ordinary start-guide text.
                    if (RouteResultUtils.getRoutePlanNaviType() == 1) {
                        mNationalToProTv.setText(JarUtils.getResources().getText(R.string.nsdk_route_result_start_guide_national));
                    } else {
                        mNationalToProTv.setText(JarUtils.getResources().getText(R.string.nsdk_route_result_start_guide));
                    }
                    mDepartTimeTv.setVisibility(GONE);
                    mToLightTv.setVisibility(GONE);
                    mToProGuideTv.setVisibility(GONE);
                    mToProGuideOfflineTv.setVisibility(GONE);

                } else {
                    mNationalContainer.setVisibility(GONE);

                    mDepartTimeTv.setVisibility(VISIBLE);
                    mToLightTv.setVisibility(VISIBLE);
                    mToProGuideTv.setVisibility(VISIBLE);
                    mToProGuideOfflineTv.setVisibility(GONE);
                }
            }
            mAddNoticeTv.setVisibility(GONE);
            mRealDepartTimeTv.setVisibility(GONE);
        }

    }

    /**
     * Shows the depart-time button only when not offline. pageType is not read.
     */
    private void onRoutePlanOffline(PageType pageType, boolean offline) {
        if (offline) {
            mDepartTimeTv.setVisibility(GONE);
        } else {
            mDepartTimeTv.setVisibility(VISIBLE);
        }

    }

    /**
     * An empty stored value returns the "depart now" text with no suffix. Otherwise the year part
     * is dropped, today's or tomorrow's date is turned into a word, and "出发" is appended. Example:
     * stored text of the form year年MM月dd日 time, where MM月dd日 is today, becomes 今天 time出发.
     */
    private String getDepartStr() {
        String fullStr = BNSettingManager.getFutureTripInfo("");
        LogUtil.e(TAG, "getDepartStr,fullStr:" + fullStr);
        if (TextUtils.isEmpty(fullStr)) {
            return "现在出发";
        } else {
            if (fullStr.contains("年")) {
                // Only the text between the first and second "年" is kept, so anything after a
                // second "年" is lost.
                fullStr = fullStr.split("年")[1];
            }
            LogUtil.e(TAG, "getDepartStr,fullStr:" + fullStr);
            Calendar c = Calendar.getInstance();
            // The pattern gives a zero-padded month and day. The stored text must use the same
            // form for the replacement to match.
            String todayStr = (String) DateFormat.format("MM月dd日", c.getTimeInMillis());
            LogUtil.e(TAG, "getDepartStr,todayStr:" + todayStr);
            Calendar c2 = new GregorianCalendar();
            c2.setTime(c.getTime());
            c2.add(Calendar.DATE, 1);
            String tomorrowStr = (String) DateFormat.format("MM月dd日", c2);
            LogUtil.e(TAG, "getDepartStr,tomorrowStr:" + tomorrowStr);

            // 补充逻辑，如果为今天或者明天，将日期转化为明天今天
            if (fullStr != null && fullStr.contains(todayStr)) {
                fullStr = fullStr.replace(todayStr, "今天");
            } else if (fullStr != null && fullStr.contains(tomorrowStr)) {
                fullStr = fullStr.replace(tomorrowStr, "明天");
            }
        }
        return fullStr.concat("出发");
    }

    public void unInit() {
        setBtnClickListener(null);
    }

    public void setBtnClickListener(OnBottomBarClickListener listener) {
        mOnBottomBarClickListener = listener;
    }

    /**
     * Acts only when the view has been found and a route result page exists. It returns
     * performClick's result, which is true when a click listener ran.
     */
    public boolean performClickProNavBtn() {
        if (null != mToProGuideTv && BNRouteResultPageModelManager.isPageExist()) {
            return mToProGuideTv.performClick();
        }
        return false;
    }

    private void setInnerBtnClickListener(final View.OnClickListener listener) {
        // Two tags share a type. Both light-navigation views send TO_LIGHT_NAV, and all three
        // pro-navigation views, including the offline and national ones, send TO_PRO_NAV.
        mDepartTimeTv.setOnClickListener(listener);
        mDepartTimeTv.setTag(BNRRBottomBar.ClickType.DEPART_RIGHT_NOW);
        mNationalToLight.setOnClickListener(listener);
        mNationalToLight.setTag(BNRRBottomBar.ClickType.TO_LIGHT_NAV);
        mToLightTv.setOnClickListener(listener);
        mToLightTv.setTag(BNRRBottomBar.ClickType.TO_LIGHT_NAV);
        mToProGuideTv.setOnClickListener(listener);
        mToProGuideTv.setTag(BNRRBottomBar.ClickType.TO_PRO_NAV);
        mToProGuideOfflineTv.setOnClickListener(listener);
        mToProGuideOfflineTv.setTag(BNRRBottomBar.ClickType.TO_PRO_NAV);
        mNationalToPro.setOnClickListener(listener);
        mNationalToPro.setTag(BNRRBottomBar.ClickType.TO_PRO_NAV);
        mRealDepartTimeTv.setOnClickListener(listener);
        mRealDepartTimeTv.setTag(BNRRBottomBar.ClickType.REAL_DEPART_TIME);
        mAddNoticeTv.setOnClickListener(listener);
        mAddNoticeTv.setTag(BNRRBottomBar.ClickType.ADD_TO_ASSISTANT);
    }

    public interface OnBottomBarClickListener {
        void onClick(BNRRBottomBar.ClickType clickType);
    }

    /**
     * Each click type carries a fixed number from 0 to 4, which getTypeVal exposes.
     */
    public enum ClickType {
        TO_LIGHT_NAV(0),
        TO_PRO_NAV(1),
        REAL_DEPART_TIME(2),
        DEPART_RIGHT_NOW(3),
        ADD_TO_ASSISTANT(4);

        int typeVal;

        public int getTypeVal() {
            return typeVal;
        }

        ClickType(int val) {
            typeVal = val;
        }
    }

    /**
     * True only for a non-null, non-empty string.
     */
    private boolean checkValid(String param) {
        return !TextUtils.isEmpty(param);
    }
}
