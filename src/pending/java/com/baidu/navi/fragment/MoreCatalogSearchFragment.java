/*
 * Shows a catalog of categories and runs a nearby search around either the device's last valid
 * location or a POI read from the POI search model, then opens a result screen. Views are built in
 * onCreateContentView, and the adapter only appears on the first style update. onInitView must
 * read the bundle before it fills in the location label, because the label reads mCurrentPoi. A
 * search goes from trySearchSpace through getFinalNetMode, which sets the shared netMode, hasData
 * and overTime, and maybe a networking prompt, to SearchSpace. That posts an async paged query
 * whose reply reaches mHandler, which can retry offline, offer an online retry, show a tip or open
 * the result fragment.
 */
package com.baidu.navi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.focus.FocusManager;
import com.baidu.carlife.focus.FocusGroup;
import com.baidu.carlife.presentation.loading.LoadingDialogManager;
import com.baidu.carlife.view.dialog.DialogHelper.ButtonClickListener;
import com.baidu.carlife.view.dialog.AlertDialogBuilder;
import com.baidu.navi.adapter.MoreCatalogAdapter;
import com.baidu.navi.controller.SearchStrategyHelper;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navi.view.CommonTitleBar;
import com.baidu.navi.view.pulltorefresh.PullToRefreshExpandableListView;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.logic.RspData;
import com.baidu.navisdk.model.GeoLocateModel;
import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.PoiSearchModel;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNNetworkingDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.List;

/**
 * The fields below are shared by the view setup, the click listeners and mHandler, so a search
 * started from one callback is finished in another using the same netMode, hasData and mCenter
 * values.
 */
public class MoreCatalogSearchFragment extends ContentFragment {

    private static final String TAG = "PoiSearch";
    /**
     * getBundle switches to POI mode only for this value, and every outgoing search bundle also
     * writes it under INCOMING_TYPE.
     */
    public static final int INCOMING_POI_DETAIL = 1;
    public static final int INCOMING_HOME = 2;
    public static final String INCOMING_TYPE = "incoming_type";
    private MoreCatalogAdapter mAdapter;
    private ViewGroup mGroupView;
    private PullToRefreshExpandableListView mPullToRefreshExpandableListView;
    private ExpandableListView mListView;
    String mSearchKey;
    String mLocationDesc;
    private ViewGroup mHeadTitle;
    private AlertDialogBuilder mDeleteAlertDlg = null;
    private CommonTitleBar mTitleBar;

    /**
     * Set only by getBundle in POI mode; its name becomes the location label and its view point
     * becomes the search center.
     */
    SearchPoi mCurrentPoi = null;      // 当前POI信息
    /**
     * Search center that trySearchSpace assigns and SearchSpace reads; it must be set before any
     * search is sent.
     */
    GeoPoint mCenter;

    /**
     * Timeout in milliseconds, set by getFinalNetMode to either the long or the short constant.
     */
    int overTime = 0;
    /**
     * Static, so at most one networking prompt exists across instances;
     * dismissSearchNetworkingDialog resets it to null.
     */
    private static BNNetworkingDialog mNetworkingDialog;
    private static final int OVER_TIME_LONG = 30 * 1000;
    private static final int OVER_TIME_SHORT = 5 * 1000;

    /**
     * Stored by setSearchKeyAndId; the offline retry in mHandler reuses it, and it is forwarded to
     * the result screen.
     */
    private int mSearchId = 0;
    private int mLastOrientation = 0;
    /**
     * 0 means an offline search and 1 an online one, as the comments in getFinalNetMode show;
     * mHandler and resultEmpty change it when they retry.
     */
    private int netMode = 1;
    private boolean isPoiSearchMod = false;
    /**
     * True when the search point's own net mode was 0, meaning offline data covers it; mHandler
     * clears it after one offline retry.
     */
    private boolean hasData = false;
    private boolean isMapMode = true;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // Read once here; it picks the header, title bar layouts and text view ids for the life of
        // the view.
        isMapMode = NaviFragmentManager.isUsingMapMode();
        // Kept so that onUpdateStyle can pass an orientation when it rebuilds the list.
        mLastOrientation = getResources().getConfiguration().orientation;
        mGroupView = (ViewGroup) inflater.inflate(R.j.frag_catalog_more_search, null);
        initHeadTitle();
        mPullToRefreshExpandableListView = (PullToRefreshExpandableListView) (mGroupView
                .findViewById(R.h.lv_catalog_more));
        // The inner ExpandableListView must be fetched before the title bar and list listeners are
        // attached to it.
        mListView = mPullToRefreshExpandableListView.getRefreshableView();
        addTitleBarMiddleContent(inflater);
        mListView.setOnGroupClickListener(getOnGroupClickListener());
        mListView.setOnChildClickListener(getOnChildClickListener());
        return mGroupView;
    }

    /**
     * Called again on every style change, so it looks both headers up afresh from mGroupView each
     * time rather than trusting the current mHeadTitle.
     */
    private void initHeadTitle() {
        mHeadTitle = (ViewGroup) mGroupView.findViewById(R.h.head_title);
        if (isMapMode) {
            int textColor = StyleManager.getColor(R.e.common_list_second_text_color);
            int bgColor = StyleManager.getColor(R.e.common_list_bg_color);
            mHeadTitle.setBackgroundColor(bgColor);
            // Expects at least three TextView children in the map-mode header, in order.
            for (int i = 0; i < 3; i++) {
                TextView tv = (TextView) mHeadTitle.getChildAt(i);
                tv.setTextColor(textColor);
            }
        } else {
            // In car mode the map header is hidden and mHeadTitle is repointed to the car header,
            // so later lookups such as setLocationDesc search that view.
            mHeadTitle.setVisibility(View.GONE);
            mHeadTitle = (ViewGroup) mGroupView.findViewById(R.h.head_title_carmode);
            mHeadTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back image gets the shared click listener, whose back-image branch logs an event and
     * goes back.
     */
    private void setTitleBarLeftBack(LayoutInflater inflater) {
        LinearLayout layout =
                (LinearLayout) inflater.inflate(R.j.carmode_com_title_bar_back, null);
        ImageView backImg = (ImageView) layout.findViewById(R.h.img_carmode_bar_back);
        backImg.setOnClickListener(getOnClickListener());
        mTitleBar.findViewById(R.h.left_content).setVisibility(View.VISIBLE);
        mTitleBar.setLeftContent(layout);
    }

    /**
     * Builds the title bar: an edit box in the middle, a back control on the left and a search
     * button on the right, all leading to the search screen.
     */
    private void addTitleBarMiddleContent(LayoutInflater inflater) {
        mTitleBar = (CommonTitleBar) mGroupView.findViewById(R.h.title_bar);
        final RelativeLayout titleBarEditLayout;
        if (isMapMode) {
            titleBarEditLayout = (RelativeLayout)
                    inflater.inflate(R.j.com_title_bar_edit, null);
        } else {
            titleBarEditLayout = (RelativeLayout)
                    inflater.inflate(R.j.carmode_com_title_bar_edit, null);
            mTitleBar.setRightTextBackground(StyleManager
                    .getDrawable(R.g.carmode_titlebar_special_selector));
        }
        EditText mSearchET = (EditText) titleBarEditLayout.findViewById(R.h.et_search);
        mSearchET.setHint(R.m.more_catalog_search_hint);
        // The box is not focusable, so a tap reaches the click listener and opens the search
        // fragment instead of starting text entry.
        mSearchET.setFocusable(false);
        mSearchET.setOnClickListener(getOnClickListener());
        mTitleBar.setMiddleOnClickedListener(getOnSearchClickListener());
        mTitleBar.setMiddleContent(titleBarEditLayout);
        mTitleBar.setLeftOnClickedListener(getOnClickListener());
        mTitleBar.setRightOnClickedListener(getOnSearchClickListener());
        mTitleBar.setRightText(R.m.search);
        setTitleBarLeftBack(inflater);
    }

    /**
     * Needs getBundle to have run first; in POI mode it reads mCurrentPoi.mName, so that POI must
     * be present.
     */
    private void setLocationDesc() {
        if (!isPoiSearchMod) {
            LogUtil.e(TAG,
                    "quick route -> name search -> morecatalog search");
            mLocationDesc = StyleManager.getString(R.m.more_catalog_desc_location_default);
        } else {
            LogUtil.e(TAG,
                    "poi detail -> morecatalog search");
            mLocationDesc = mCurrentPoi.mName;
        }
        // The id must match the header chosen by initHeadTitle for the current mode.
        int resId = isMapMode ? R.h.tv_desc_location : R.h.tv_desc_location_carmode;
        TextView tv = (TextView) mHeadTitle.findViewById(resId);
        tv.setText(mLocationDesc);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Cancels the pending query and hides the loading dialog, so no result arrives to open a
        // screen after the user has left.
        BNPoiSearcher.getInstance().cancelQuery();
        LoadingDialogManager.getInstance().dismiss();
        super.onPause();
    }

    @Override
    protected void onInitView() {
        // Order matters: getBundle sets isPoiSearchMod and mCurrentPoi, which setLocationDesc
        // reads.
        getBundle();
        setLocationDesc();
    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onUpdateStyle(boolean isDayStyle) {
        // The first call creates the adapter; later calls only refresh the list under the new
        // style.
        updateViewWithOrientation(mLastOrientation, isDayStyle);
        initHeadTitle();
        mTitleBar.updateStyle();
    }

    @Override
    public boolean onBackPressed() {
        back(null);
        return true;
    }

    private void getBundle() {
        // Only the POI-detail type takes the POI from PoiSearchModel and switches to POI mode. The
        // home type, other values, or a missing key leave the location-based mode.
        if (mShowBundle != null && mShowBundle.containsKey(INCOMING_TYPE)) {
            int from = mShowBundle.getInt(INCOMING_TYPE);
            switch (from) {
                case INCOMING_POI_DETAIL:
                    PoiSearchModel poiSearchModel = (PoiSearchModel) NaviDataEngine.getInstance()
                            .getModel("PoiSearchModel");
                    // The POI is read from the shared model, not from the bundle, so that model
                    // must already hold the space-search POI.
                    mCurrentPoi = poiSearchModel.getSpaceSearchPoi();
                    isPoiSearchMod = true;
                    break;
                case INCOMING_HOME:
                default:
                    break;
            }
        }
    }

    /**
     * Creates the adapter once and expands every group; later calls only notify the adapter and
     * redraw the list.
     */
    private void updateViewWithOrientation(int orientation, boolean isDayStyle) {
        if (null == mAdapter) {
            mAdapter = new MoreCatalogAdapter(mActivity, isMapMode, this);
            mListView.setAdapter(mAdapter);
            mListView.setItemsCanFocus(true);

            mPullToRefreshExpandableListView.setVisibility(View.VISIBLE);

            // 展开
            int count = mAdapter.getGroupCount();
            // Every group is opened at creation, and since the group click listener consumes
            // clicks, the groups stay expanded.
            for (int i = 0; i < count; i++) {
                mListView.expandGroup(i);
            }
        }
        mAdapter.notifyDataSetChanged();
        mListView.invalidate();
    }

    /**
     * One listener serves the car-mode back image, the edit box and the title bar's left control,
     * telling them apart by view id.
     */
    private View.OnClickListener getOnClickListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.h.img_carmode_bar_back) {
                    StatisticManager.onEvent("410057", "410057");
                    back(null);
                } else if (id == R.h.et_search) {
                    StatisticManager.onEvent("410058", "410058");
                    if (isPoiSearchMod) {
                        // In POI mode the shown bundle itself is changed and passed on, keeping
                        // its contents and adding the center flag.
                        Bundle bundle = mShowBundle;
                        bundle.putBoolean("poi_center_mode", true);
                        bundle.putInt(INCOMING_TYPE, 1);
                        showFragment(34, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(INCOMING_TYPE, 1);
                        // In location mode the search screen opens only while the activity exists
                        // and is not finishing.
                        if (BaseFragment.mActivity != null && !BaseFragment.mActivity.isFinishing()) {
                            showFragment(34, bundle);
                        }
                    }
                }
            }
        };
        return listener;
    }

    /**
     * Used for the title bar's middle area and its right button, with the same routing as the edit
     * box click.
     */
    private View.OnClickListener getOnSearchClickListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticManager.onEvent("410058", "410058");
                if (isPoiSearchMod) {
                    Bundle bundle = mShowBundle;
                    bundle.putBoolean("poi_center_mode", true);
                    bundle.putInt(INCOMING_TYPE, 1);
                    showFragment(34, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt(INCOMING_TYPE, 1);
                    showFragment(34, bundle);
                }
            }
        };
        return listener;
    }


    private ExpandableListView.OnGroupClickListener getOnGroupClickListener() {
        ExpandableListView.OnGroupClickListener listener = new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                    long id) {
                // Returning true marks the click as handled, so the list skips its own expand and
                // collapse.
                return true;
            }
        };
        return listener;
    }

    private ExpandableListView.OnChildClickListener getOnChildClickListener() {
        ExpandableListView.OnChildClickListener listener = new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                    int childPosition, long id) {
                // Returning false leaves child clicks to the list's default handling.
                return false;
            }
        };
        return listener;
    }

    /**
     * Turns the point's net mode into the mode to use, and sets hasData and overTime as side
     * effects. With setting 2, offline data means offline, otherwise online. With any other
     * setting, it is offline only when data exists and there is no network. Example: setting 1,
     * point mode 0, network up gives hasData true, mode 1 and the short timeout. Point mode 1 with
     * no network gives mode 1 and the long timeout.
     */
    private int getFinalNetMode(int mode) {
        int settingMode = BNSettingManager.getPrefSearchMode();

        if (mode == 0) {
            hasData = true;
        } else {
            hasData = false;
        }

        int finalNetMode;
        if (settingMode == 2) {
            /**
             * 范围内有离线数据时离线搜索，否则在线搜索。
             */
            if (hasData) {
                finalNetMode = 0;
            } else {
                finalNetMode = 1;
            }
        } else {
            if (!NetworkUtils.isNetworkAvailable(getContext()) && hasData) {
                finalNetMode = 0;
            } else {
                finalNetMode = 1;
            }
        }

        /**
         * 无离线数据且在线搜索时超时时长较长，否则较短。
         */
        if (!hasData && finalNetMode == 1) {
            overTime = OVER_TIME_LONG;
        } else {
            overTime = OVER_TIME_SHORT;
        }
        return finalNetMode;
    }

    /**
     * Entry point for a category search; id is logged and becomes the pager's search id.
     */
    public void trySearchSpace(final int id) {
        StatisticManager.onEvent("410059", "" + id);
        mCenter = BNLocationManagerProxy.getInstance().getLastValidLocation();
        // An invalid location blocks the search only outside POI mode; in POI mode the POI's point
        // replaces the center below.
        if (!BNLocationManagerProxy.getInstance().isLocationValid() && !isPoiSearchMod) {
            // 定位中心无效
            TipTool.onCreateToastDialog(getContext(), R.m.space_search_center_error);
        } else {
            // POI搜索
            if (isPoiSearchMod && (mCurrentPoi != null)) {
                // If POI mode has no POI, the last valid location stays the center.
                mCenter = mCurrentPoi.mViewPoint;
            }
            // 检查这个检索点的网络状况
            netMode = SearchStrategyHelper.getInstance(getContext()).getNetModeByPoint(mCenter);
            // 检索模式设置
            int settingMode = BNSettingManager.getPrefSearchMode();
            netMode = getFinalNetMode(netMode);

            // 在线 + 首次在线检索 + 没有离线数据 + 智能模式
            if (SearchStrategyHelper.getInstance(getContext())
                    .isFirstOnlineSearch(netMode) && !hasData
                    && settingMode == 2) {
                // Confirm searches and clears the first_online_search flag so the prompt is not
                // shown again, download opens fragment 97, and cancel only closes the prompt.
                showSearchNetworkingDialog(mActivity, R.m.routeplan_network_tip,
                        R.m.routeplan_confirm, (new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                SearchSpace(id);
                                LogUtil.e(TAG,
                                        "@移动统计 @我要去-在线POI检索-提示框联网搜索次数");
                                PreferenceHelper.getInstance(getContext()).putBoolean(
                                        "first_online_search", false);
                                dismissSearchNetworkingDialog();
                            }
                        }), (new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                showFragment(97, null);
                                dismissSearchNetworkingDialog();
                            }
                        }), (new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissSearchNetworkingDialog();
                            }
                        }));
            } else {
                SearchSpace(id);
            }
        }
    }

    /**
     * Searches a circle of radius 5000 around mCenter with page size 10. POI mode sends no
     * district, while location mode adds the current district. If the helper refuses the net mode,
     * nothing is sent and no loading dialog appears.
     */
    protected void SearchSpace(final int id) {
        SearchCircle cricle = new SearchCircle(mCenter, 5000);
        if (SearchStrategyHelper.getInstance(getContext()).checkCanSearchByNetMode(netMode)) {
            SearchPoiPager searchPoiPager;
            if (isPoiSearchMod) {
                searchPoiPager = new SearchPoiPager(id, cricle,
                        10, netMode);
            } else {
                DistrictInfo district = GeoLocateModel.getInstance().getCurrentDistrict();
                searchPoiPager = new SearchPoiPager(id, district, cricle,
                        10, netMode);
            }
            // The loading dialog is dismissed when mHandler gets message 1005 or when the fragment
            // pauses.
            LoadingDialogManager.getInstance().show("");
            BNPoiSearcher.getInstance().asynSearchWithPager(searchPoiPager, mHandler);
        }
    }

    /**
     * The key and id are forwarded to the result screen, and the id is reused for the offline
     * retry.
     */
    public void setSearchKeyAndId(String searchKey, int searchId) {
        mSearchKey = searchKey;
        mSearchId = searchId;
    }

    /**
     * Handles only message 1005, the paged search reply, on the thread that created the fragment.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            RspData rsp = (RspData) msg.obj;
            if (msg.what == 1005) {
                LoadingDialogManager.getInstance().dismiss();
                SearchPoiPager searchPoiPager = (SearchPoiPager) rsp.mData;
                // With no pager, an online search whose point has offline data retries once
                // offline; hasData is cleared after that async call, so a second null reply shows
                // the failure tip.
                if (searchPoiPager == null) {
                    if (netMode == 1 && hasData) {
                        // 空结果再次离线搜索
                        netMode = 0;
                        SearchSpace(mSearchId);
                        hasData = false;
                    } else {
                        LogUtil.e(TAG, "search with pager fail");
                        TipTool.onCreateToastDialog(getContext(), R.m.search_space_result_failed);
                    }
                    return;
                }
                // 设置网络用途模式
                searchPoiPager.setNetMode(BNPoiSearcher.getInstance().getNetModeOfLastResult());
                // arg1 0 is taken as success; any other value shows the failure tip.
                if (msg.arg1 == 0) {
                    List<SearchPoi> poiList = searchPoiPager.getPoiList();
                    if (poiList == null || poiList.size() == 0) {
                        LogUtil.e(TAG, "search with pager fail");
                        resultEmpty(searchPoiPager);
                        return;
                    }
                    // Reuses the shown bundle when there is one, so keys from the incoming screen
                    // travel on to the result screen.
                    Bundle bundle = mShowBundle;
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    if (isPoiSearchMod) {
                        bundle.putBoolean("poi_center_mode", true);
                    }
                    bundle.putString("search_key", mSearchKey);
                    bundle.putInt("search_id", mSearchId);
                    bundle.putInt("search_mode", netMode);
                    bundle.putInt(INCOMING_TYPE, 33);
                    bundle.putInt("search_type", 19);
                    showFragment(35, bundle);
                } else {
                    LogUtil.e(TAG, "Space Search fail");
                    TipTool.onCreateToastDialog(getContext(), R.m.search_space_result_failed);
                }
            }
        }
    };

    /**
     * Empty offline result with offline data: asks whether to retry online using the same pager
     * with netMode set to 1. Empty online result: the tip depends on whether the network is up.
     * Returns false only in the online case.
     */
    private boolean resultEmpty(final SearchPoiPager searchPoiPager) {
        if (netMode == 0 && hasData) {
            showTwoBtnDialog(R.m.search_result_empty_offline, new ButtonClickListener() {

                @Override
                public void onClick() {
                    dismissTwoBtnDialog();
                    netMode = 1;
                    if (SearchStrategyHelper.getInstance(getContext())
                            .checkCanSearchByNetMode(netMode)) {
                        LoadingDialogManager.getInstance().show("");
                        searchPoiPager.setNetMode(netMode);
                        BNPoiSearcher.getInstance().asynSearchWithPager(searchPoiPager, mHandler);
                    }
                }
            }, new ButtonClickListener() {

                @Override
                public void onClick() {
                    dismissTwoBtnDialog();
                }
            });
            return true;
        } else if (netMode == 1) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                TipTool.onCreateToastDialog(getContext(), R.m.search_result_toast_failed);
            } else {
                TipTool.onCreateToastDialog(getContext(), R.m.space_search_network_unavailable);
            }
        } else {
            TipTool.onCreateToastDialog(getContext(), R.m.search_result_toast_failed);
            return true;
        }
        return false;
    }

    /**
     * Dismiss runs first and resets the static field to null, so each call builds a new dialog
     * with the listeners given in that call.
     */
    public static void showSearchNetworkingDialog(Activity activity, int contentResId, int confirmResId,
            View.OnClickListener confirmListener, View.OnClickListener downloadListener,
            View.OnClickListener cancleListener) {
        dismissSearchNetworkingDialog();
        if (mNetworkingDialog == null) {
            mNetworkingDialog = new BNNetworkingDialog(activity);
            mNetworkingDialog.setConfirmNetworkingListener(confirmListener);
            mNetworkingDialog.setDownloadListener(downloadListener);
            mNetworkingDialog.setCancleListener(cancleListener);
        }
        mNetworkingDialog.show();
    }

    /**
     * Clears the static reference even when the dialog is not showing, and always returns true.
     */
    public static boolean dismissSearchNetworkingDialog() {
        if (mNetworkingDialog != null && mNetworkingDialog.isShowing()) {
            mNetworkingDialog.dismiss();
        }
        mNetworkingDialog = null;
        return true;
    }

    /**
     * The builder is kept after dismissal, so later calls reuse the message and listeners set when
     * it was first built.
     */
    public void showTwoBtnDialog(int contentStr, ButtonClickListener confirmListener,
            ButtonClickListener cancleListener) {
        dismissTwoBtnDialog();
        if (mDeleteAlertDlg == null) {
            mDeleteAlertDlg =
                    new AlertDialogBuilder(mActivity).setMessage(contentStr).setConfirmText(R.m.alert_confirm)
                            .setOnConfirmListener(confirmListener).
                            setCancelText(R.m.alert_cancel).setOnCancelListener(cancleListener);
        }
        showDialog(mDeleteAlertDlg);
    }

    public boolean dismissTwoBtnDialog() {
        dismissDialog(mDeleteAlertDlg);
        return true;
    }

    @Override
    public void onInitFocusAreas() {
        // The title bar group holds the back image and the right button; it is built once and
        // reused.
        if (mFocusTitleBar == null) {
            mFocusTitleBar = new FocusGroup(mTitleBar, 2);
            mFocusTitleBar.addView(mTitleBar.findViewById(R.h.img_carmode_bar_back))
                    .addView(mTitleBar.findViewById(R.h.right_button));
        }
        if (mFocusViewMiddle == null) {
            mFocusViewMiddle = new FocusGroup(mGroupView, 4);
        }
        // The adapter only exists after the first style update; once it exists, it refills the
        // middle group with its views.
        if (mAdapter != null) {
            mFocusViewMiddle.clearViews();
            mAdapter.setFocusArea(mFocusViewMiddle);
            mAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetInvalidated();
        }
        FocusManager.getInstance().setFocusAreas(mFocusTitleBar, mFocusViewMiddle);
        // The list area, not the title bar, gets the initial focus.
        FocusManager.getInstance().setCurrentFocusArea(mFocusViewMiddle);
    }

    /**
     * Built lazily in onInitFocusAreas and kept for the fragment's life.
     */
    private FocusGroup mFocusTitleBar;
    private FocusGroup mFocusViewMiddle;
}
