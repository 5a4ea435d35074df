/*
 * Lets the user build a route in the shared node list held by NaviRouteController: a start, up to
 * three via points, and a destination, alongside a list of past routes. onCreateContentView resets
 * the list to the default start plus an empty destination. Tapping a row opens a search page with
 * that row's index, and onRestoreView applies the result when the user comes back.
 * updateLayoutViewData then redraws the rows and calls onInitFocusAreas, which rebuilds the focus
 * order from the node count. The start button passes the named via points to route calculation,
 * while a history row recalculates a stored route and the list footer clears history after
 * confirmation.
 */
package com.baidu.navi.fragment.carmode;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.carlife.R;
import com.baidu.galdera.adpter.RouteHistoryAdapter;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.custom.CustomDrivingState;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.view.ScrollerLinearLayout;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.carlife.view.dialog.EmptyDialog;
import com.baidu.galdera.view.shape.StateDrawableFactory;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.route.RouteHistoryModel;
import com.baidu.navi.util.RouteHistoryUtil;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

import java.util.ArrayList;
import java.util.List;

public class CarModeAddPassingPointFragment extends ContentFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, SkinManager2.SkinChangeListener {
    public static final String TAG = "CarModeAddPassingPointFragment";
    /** 路线历史列表的Adapter */
    private RouteHistoryAdapter mRoutePlanHistoryListAdapter;
    /** 路线历史记录 */
    private List<RouteHistoryModel> mRouteHistoryList;
    /** 提示清除所有历史记录的对话框 */
    private CommonDialog mAlertDlg;
    /** 是否由本页面的操作触发的刷新 */
    private boolean mIsFromSelf;

    private ImageButton mBackBtn;
    private ImageButton button;
    private ViewGroup mViewGroup;
    private View mStartPointLayout;
    private ScrollerLinearLayout mLayout;
    private View mDestPointLayout;
    private ListView mHistoryListView;
    private View mPassPointoneLayout;
    private View mPassPointTwoLayout;
    private View mPassPointThreeLayout;
    private View mCircleLayout;
    private ImageView mPassPointOneImg;
    private ImageView mPassPointTwoImg;
    private ImageView mPassPointThreeImg;
    private TextView mStartPointTv;
    private TextView mDestPointTv;
    private TextView mPassPointOneTv;
    private TextView mPassPointTwoTv;
    private TextView mPassPointThreeTv;
    private Button mBtnStartNavi;
    private View mFooterView;
    private View mLLAddPoint;
    /**
     * Set only in onRestoreView when the returned index is the last node; a non-empty name here is
     * what enables the start button.
     */
    private SearchPoi destSearchPoi;
    /**
     * Starts as the controller's default start POI and is replaced only when the search page
     * returns index 0.
     */
    private SearchPoi startSearchPoi;
    private ScrollView mSvRoutePlan;
    private NaviRouteController navPoiController;
    /**
     * Rebuilt on every onInitFocusAreas call, so its sub-views always match the rows currently
     * shown.
     */
    private FocusArea mFocusUpArea;
    /**
     * Created once and reused across focus rebuilds.
     */
    private ListFocusArea mFocusListView;
    /** 历史列表的滚动条 */
    private ListScrollBar mListScrollBar;
    /**
     * Created only while the Lexus connection is available, so it may stay null.
     */
    private FocusScrollBar mFocusScrollBar;
    // 经过点集合（除去起终点）
    private List<SearchPoi> passPointList = new ArrayList<>();

    /**
     * 从选点页面返回时所选的位置，-1 表示没有
     */
    private int clickPosition = -1;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mViewGroup = (ViewGroup) inflater.inflate(R.layout.carmode_frag_add_passing_point, null);
        mLLAddPoint = mViewGroup.findViewById(R.id.ll_add_point);
        mSvRoutePlan = (ScrollView) mViewGroup.findViewById(R.id.sv_route_plan);
        mBackBtn = (ImageButton) mViewGroup.findViewById(R.id.carmode_frag_add_passing_point_back);
        button = (ImageButton) mViewGroup.findViewById(R.id.button);
        mCircleLayout = mViewGroup.findViewById(R.id.ll_circle);
        mStartPointLayout = mViewGroup.findViewById(R.id.ll_start_point);
        mDestPointLayout = mViewGroup.findViewById(R.id.ll_dest_point);
        mPassPointoneLayout = mViewGroup.findViewById(R.id.ll_pass_point_one);
        mPassPointTwoLayout = mViewGroup.findViewById(R.id.ll_pass_point_two);
        mPassPointThreeLayout = mViewGroup.findViewById(R.id.ll_pass_point_three);
        mPassPointOneImg = (ImageView) mViewGroup.findViewById(R.id.im_pass_point_one);
        mPassPointTwoImg = (ImageView) mViewGroup.findViewById(R.id.im_pass_point_two);
        mPassPointThreeImg = (ImageView) mViewGroup.findViewById(R.id.im_pass_point_three);
        mStartPointTv = (TextView) mViewGroup.findViewById(R.id.tv_start_point);
        mDestPointTv = (TextView) mViewGroup.findViewById(R.id.tv_dest_point);
        mPassPointOneTv = (TextView) mViewGroup.findViewById(R.id.tv_pass_point_one);
        mPassPointTwoTv = (TextView) mViewGroup.findViewById(R.id.tv_pass_point_two);
        mPassPointThreeTv = (TextView) mViewGroup.findViewById(R.id.tv_pass_point_three);
        mHistoryListView = (ListView) mViewGroup.findViewById(R.id.lv_route_plan_history);
        mBtnStartNavi = (Button) mViewGroup.findViewById(R.id.bt_start_route_plan);
        // The footer is the clear-history row; it is created here but added to the list only when
        // history exists.
        mFooterView = inflater.inflate(R.layout.carmode_name_search_footer, mHistoryListView, false);
        mFooterView.setFocusable(false);
        mBackBtn.setOnClickListener(this);
        button.setOnClickListener(this);
        mStartPointLayout.setOnClickListener(this);
        mDestPointLayout.setOnClickListener(this);
        mPassPointOneImg.setOnClickListener(this);
        mPassPointTwoImg.setOnClickListener(this);
        mPassPointThreeImg.setOnClickListener(this);
        mBtnStartNavi.setOnClickListener(this);
        mPassPointOneTv.setOnClickListener(this);
        mPassPointTwoTv.setOnClickListener(this);
        mPassPointThreeTv.setOnClickListener(this);
        mHistoryListView.setOnItemClickListener(this);
        // Stays disabled until onRestoreView receives a destination with a name.
        mBtnStartNavi.setEnabled(false);
        setMarginTop();
        // 初始化路线节点：起点和空的终点
        navPoiController = NaviRouteController.getInstance();
        // The singleton keeps its node list between uses, so it is emptied first. After the next
        // two calls the list is exactly [default start, empty destination], size 2, which every
        // size check below takes as the base state.
        navPoiController.getRouteNodes().clear();
        startSearchPoi = navPoiController.getDefaultStartPoi();
        navPoiController.addRouteNode(startSearchPoi);
        navPoiController.addRouteNode(new SearchPoi());
        // 查到历史路线
        mRouteHistoryList = RouteHistoryUtil.getHistoryInfos(50);
        // With no history there is no footer, so onItemClick's footer check, which needs a footer
        // count above zero, can never fire.
        if (mRouteHistoryList.size() > 0) {
            mHistoryListView.addFooterView(mFooterView);
        }
        // The adapter is given the same list object that onRestoreView and the clear callback
        // later clear and refill.
        mRoutePlanHistoryListAdapter = new RouteHistoryAdapter(getContext(), mRouteHistoryList);
        mHistoryListView.setAdapter(mRoutePlanHistoryListAdapter);
        // 滚动条
        mListScrollBar = (ListScrollBar) mViewGroup.findViewById(R.id.listScrollBar);
        mListScrollBar.setListView(mHistoryListView);
        mBtnStartNavi.setTag("focus_handle_self");
        updateSkinView();
        // Registered here and removed in onDestroy.
        SkinManager2.getInstance().addSkinChangeListener(this);
        return mViewGroup;
    }

    /**
     * Runs only when the SDK is connected, the setting asks for a top margin, and the scroll view
     * is bound. It replaces the scroll view's layout params outright: width 0 with weight 7, so
     * the parent LinearLayout sizes it by weight, plus a 20dp top margin converted to pixels.
     */
    public void setMarginTop() {
        if (GaldeRaSdk.getInstance().isConnected() && GaldeRaSettings.getInstance().needTopMargin() && mSvRoutePlan != null) {
            LogUtil2.debug(TAG, "setMarginTop");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                    7);
            params.setMargins(0, ScreenUtil.getInstance().dip2px(20), 0, 0);
            mSvRoutePlan.setLayoutParams(params);
        }
    }

    @Override
    protected void onInitView() {

    }

    @Override
    public void onInitFocusAreas() {
        // Focus is rebuilt only for a created, shown and user-visible page; otherwise the previous
        // areas stay in place.
        if (!isViewCreated() || isHidden() || !getUserVisibleHint()) {
            return;
        }
        // 起点，终点
        mFocusUpArea = new FocusArea(mLLAddPoint, 2, false);
        // 起终点都有
        if (destSearchPoi != null && !TextUtils.isEmpty(destSearchPoi.mName) && navPoiController.getRouteNodes().size() == 2) {
            mFocusUpArea.addSubView(mBackBtn).addSubView(button).addSubView(mStartPointLayout).addSubView(mDestPointLayout)
                    .addSubView(mBtnStartNavi);
            mFocusUpArea.setDefaultFocusView(button);
        } else {
            // 起点有，终点没有
            if (navPoiController.getRouteNodes().size() == 2) {
                mFocusUpArea.addSubView(mBackBtn).addSubView(button).addSubView(mStartPointLayout).addSubView(mDestPointLayout);
                mFocusUpArea.setDefaultFocusView(button);
            }
        }
        // 起终点，加一个经过点
        if (navPoiController.getRouteNodes().size() == 3) {
            mFocusUpArea.addSubView(mBackBtn).addSubView(button).addSubView(mStartPointLayout).addSubView(mPassPointOneImg)
                    .addSubView(mPassPointOneTv).addSubView(mDestPointLayout).addSubView(mBtnStartNavi);
            mFocusUpArea.setDefaultFocusView(button);
        }
        // 起终点，加两个经过点
        if (navPoiController.getRouteNodes().size() == 4) {
            mFocusUpArea.addSubView(mBackBtn).addSubView(button).addSubView(mStartPointLayout).addSubView(mPassPointOneImg)
                    .addSubView(mPassPointOneTv).addSubView(mPassPointTwoImg).addSubView(mPassPointTwoTv).addSubView(mDestPointLayout)
                    .addSubView(mBtnStartNavi);
            mFocusUpArea.setDefaultFocusView(button);
        }
        // 起终点，加三个经过点
        if (navPoiController.getRouteNodes().size() == 5) {
            mFocusUpArea.addSubView(mBackBtn).addSubView(mStartPointLayout).addSubView(mPassPointOneImg).addSubView(mPassPointOneTv)
                    .addSubView(mPassPointTwoImg).addSubView(mPassPointTwoTv).addSubView(mPassPointThreeImg).addSubView(mPassPointThreeTv)
                    .addSubView(mDestPointLayout).addSubView(mBtnStartNavi);
            if (!mIsFromSelf) {
                if (clickPosition == -1 || clickPosition == 0) {
                    mFocusUpArea.setDefaultFocusView(mStartPointLayout);
                } else if (clickPosition == 1) {
                    mFocusUpArea.setDefaultFocusView(mPassPointOneTv);
                } else if (clickPosition == 2) {
                    mFocusUpArea.setDefaultFocusView(mPassPointTwoTv);
                } else if (clickPosition == 3) {
                    mFocusUpArea.setDefaultFocusView(mPassPointThreeTv);
                } else if (clickPosition == 4) {
                    mFocusUpArea.setDefaultFocusView(mDestPointLayout);
                }
            } else {
                mFocusUpArea.setDefaultFocusView(mStartPointLayout);
            }
        }
        if (mFocusListView == null) {
            mFocusListView = new ListFocusArea(mHistoryListView, 4);
        }

        if (LexusManager.getInstance().isConnectionAvailable()) {
            if (mFocusScrollBar == null) {
                mFocusScrollBar = new FocusScrollBar(mListScrollBar, 5);
            }
        }

        // The history area is offered only while the list is shown and has rows; getCount includes
        // the footer. Once a via point is added the list is GONE, so only the upper area is
        // registered.
        if (mHistoryListView.getVisibility() == View.VISIBLE && mHistoryListView.getCount() > 0) {
            FocusManager.getInstance().setFocusAreas(mFocusUpArea, mFocusListView,
                    LexusManager.getInstance().isConnectionAvailable() ? mFocusScrollBar : null);
        } else {
            FocusManager.getInstance().setFocusAreas(mFocusUpArea);
        }
        FocusManager.getInstance().requestFocus(mFocusUpArea);
        super.onInitFocusAreas();
    }

    @Override
    protected void onRestoreView() {
        // The search page hands back the edited index under "position". The node is read from the
        // shared list, not from the bundle, so the chosen POI is taken from the controller at that
        // index.
        if (mBackBundle != null && mBackBundle.containsKey("position")) {
            int position = mBackBundle.getInt("position");
            // 记录选择的位置
            clickPosition = position;
            SearchPoi poi = navPoiController.getRouteNode(position);
            // The last index is the destination. With three nodes, position 2 is the destination
            // and position 1 is a via point, which only triggers the redraw. The start button is
            // enabled only for a destination with a name.
            if (position == navPoiController.getRouteNodes().size() - 1) {
                destSearchPoi = poi;
                if (destSearchPoi != null && !TextUtils.isEmpty(destSearchPoi.mName)) {
                    mBtnStartNavi.setEnabled(true);
                }
            } else if (position == 0) {
                startSearchPoi = poi;
            }
            navPoiController.setRouteNode(position, poi);
            // 更新数据和焦点
            updateLayoutViewData(false);
        }
        // History is reloaded on every restore by refilling the same list object the adapter
        // already holds.
        mRouteHistoryList.clear();
        mRouteHistoryList.addAll(RouteHistoryUtil.getHistoryInfos(50));
        mRoutePlanHistoryListAdapter.update(mRouteHistoryList);
        mRoutePlanHistoryListAdapter.notifyDataSetChanged();
        // Cleared so the same result is not applied again on a later restore.
        mBackBundle = null;
    }

    /**
     * 更新布局view的数据
     */
    public void updateLayoutViewData(boolean mIsFromSelf) {
        // Kept in the field because onInitFocusAreas reads it to pick the default focus.
        this.mIsFromSelf = mIsFromSelf;
        int size = navPoiController.getRouteNodes().size();
        // All via rows are hidden first and then re-shown by index, so after a deletion no row for
        // a removed node stays visible.
        mPassPointoneLayout.setVisibility(View.GONE);
        mPassPointTwoLayout.setVisibility(View.GONE);
        mPassPointThreeLayout.setVisibility(View.GONE);
        // 起始点的名字先设置为“起始点”
        String startPoint = getResources().getString(R.string.map_txt_start_point);
        SearchPoi poi = navPoiController.getRouteNode(0);
        // Rows are refreshed only when the start node has a name. Otherwise nothing is redrawn and
        // focus is not rebuilt.
        if (poi != null && !TextUtils.isEmpty(poi.mName)) {
            if (!TextUtils.isEmpty(poi.mName)) {
                startPoint = poi.mName;
            }
            mStartPointTv.setText(poi.mName);
            // The destination text is set even while its name is empty, so an unchosen destination
            // shows blank.
            mDestPointTv.setText(navPoiController.getRouteNode(navPoiController.getRouteNodes().size() - 1).mName);
            if (size >= 3) {
                // Only the middle indices 1 to size-2 are via points. With size 4 the loop runs
                // for i = 1 and 2, which shows rows one and two and leaves row three hidden.
                for (int i = 1; i < size - 1; i++) {
                    if (i == 1) {
                        mPassPointoneLayout.setVisibility(View.VISIBLE);
                        mPassPointOneTv.setText(navPoiController.getRouteNode(i).mName);
                    }
                    if (i == 2) {
                        mPassPointTwoLayout.setVisibility(View.VISIBLE);
                        mPassPointTwoTv.setText(navPoiController.getRouteNode(i).mName);
                    }
                    if (i == 3) {
                        mPassPointThreeLayout.setVisibility(View.VISIBLE);
                        mPassPointThreeTv.setText(navPoiController.getRouteNode(i).mName);
                    }
                }
            }
            // Hiding the add button at five nodes caps the route at three via points.
            if (navPoiController.getRouteNodes().size() == 5) {
                button.setVisibility(View.INVISIBLE);
            } else {
                button.setVisibility(View.VISIBLE);
            }
            // Back at two nodes, after deleting the last via point, this restores the history
            // list, its scroll bar and the circle layout that adding a via point had hidden.
            if (size == 2) {
                mHistoryListView.setVisibility(View.VISIBLE);
                mListScrollBar.setVisibility(View.VISIBLE);
                mCircleLayout.setVisibility(View.VISIBLE);
            }
            // Focus is rebuilt after the visibility changes above so that it matches the rows now
            // shown.
            onInitFocusAreas();
        } else {
            LogUtil2.error(TAG, "searchPoi == null || searchPoi.mName is empty");
        }
    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onUpdateStyle(boolean isLandscape) {
        // The null checks cover a style update that arrives before onCreateContentView has bound
        // these buttons.
        if (mBackBtn != null) {
            DensityUtil.getInstance().setBackgroundImage(mBackBtn, StateDrawableFactory.createStateDrawable(getContext()));
        }
        if (button != null) {
            DensityUtil.getInstance().setBackgroundImage(button, StateDrawableFactory.createStateDrawable(getContext()));
        }
    }

    /**
     * 跳转到名称搜索页面
     */
    public void sendPoiDataBundle(int position) {
        // The current name of the tapped node is sent so the search page can show it.
        String poiDataString = NaviRouteController.getInstance().getRouteNode(position).mName;
        Bundle bundle = new Bundle();
        bundle.putString("poi_address", poiDataString);
        bundle.putInt("position", position);
        // The point type depends only on the index: 0 gives 5, the last index gives 7, and
        // anything between gives 6. With four nodes, position 3 yields type 7 and, since the size
        // is not 2, route-plan type 9.
        if (position == 0) {
            bundle.putInt("type_point", 5);
        } else if (position == NaviRouteController.getInstance().getRouteNodes().size() - 1) {
            bundle.putInt("type_point", 7);
        } else {
            bundle.putInt("type_point", 6);
        }

        if (NaviRouteController.getInstance().getRouteNodes().size() == 2) {
            bundle.putInt("type_route_plan", 8);
        } else {
            bundle.putInt("type_route_plan", 9);
        }
        bundle.putInt("from_Fragment", 54);
        // Only one driving-state manager records the page, and the custom-gear one is checked
        // first.
        if (DrivingStateManager.getInstance().isCustomEnabled()) {
            DrivingStateManager.getInstance().setGear2(54);
        } else if (CustomDrivingState.getInstance().isEnabled()) {
            CustomDrivingState.getInstance().setFromPage(54);
        }
        PresentationManager.getInstance().showFragment(49, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.carmode_frag_add_passing_point_back:
                back();
                break;
            case R.id.button: // 添加途经点
                StatisticManager.onEvent("NAVI_0050", "NAVI_0050");
                // The empty node is inserted before the last index so the destination stays last.
                // For example, [start, dest] becomes [start, empty, dest], and the new row appears
                // blank.
                NaviRouteController.getInstance().insertRouteNode(navPoiController.getRouteNodes().size() - 1, new SearchPoi());
                updateLayoutViewData(true);
                // Once there is any via point, the history list, scroll bar and circle layout are
                // hidden. updateLayoutViewData shows them again only when the size returns to 2.
                if (navPoiController.getRouteNodes().size() > 2) {
                    mBtnStartNavi.setVisibility(View.VISIBLE);
                    mHistoryListView.setVisibility(View.GONE);
                    mListScrollBar.setVisibility(View.GONE);
                    mCircleLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_start_point:
                StatisticManager.onEvent("NAVI_0046", "NAVI_0046");
                if (navPoiController.getRouteNodes().size() >= 2) {
                    sendPoiDataBundle(0);
                }
                break;
            case R.id.ll_dest_point:
                sendPoiDataBundle(navPoiController.getRouteNodes().size() - 1);
                break;
            case R.id.tv_pass_point_one:
                // 选择经过点1
                if (NaviRouteController.getInstance().getRouteNodes().size() >= 3) {
                    sendPoiDataBundle(1);
                }
                break;
            case R.id.tv_pass_point_two:
                // 选择经过点2
                if (NaviRouteController.getInstance().getRouteNodes().size() >= 4) {
                    sendPoiDataBundle(2);
                }
                break;
            case R.id.tv_pass_point_three: // 选择经过点3
                if (navPoiController.getRouteNodes().size() >= 5) {
                    sendPoiDataBundle(3);
                }
                break;
            case R.id.im_pass_point_one: // 删除经过点1
                LogUtil2.debug(TAG, "pass_point_one delete");
                // Removing an index shifts later via points down, and the redraw relabels the
                // rows. Deleting row one from [S, A, B, D] leaves [S, B, D], with B now in row
                // one.
                navPoiController.getRouteNodes().remove(1);
                updateLayoutViewData(true);
                break;
            case R.id.im_pass_point_two: // 删除经过点2
                LogUtil2.debug(TAG, "pass_point_one delete");
                navPoiController.getRouteNodes().remove(2);
                updateLayoutViewData(true);
                break;
            case R.id.im_pass_point_three: // 删除经过点3
                LogUtil2.debug(TAG, "pass_point_one delete");
                navPoiController.getRouteNodes().remove(3);
                updateLayoutViewData(true);
                break;
            case R.id.bt_start_route_plan:
                StatisticManager.onEvent("NAVI_0048", "NAVI_0048");
                // Route calculation uses the startSearchPoi and destSearchPoi fields, not nodes 0
                // and size-1 of the list.
                if (NaviRouteController.getInstance().getRouteNodes().size() == 2) {
                    PoiController.getInstance().startCalcRoute(startSearchPoi, destSearchPoi);
                } else if (NaviRouteController.getInstance().getRouteNodes().size() >= 3) {
                    passPointList.clear();
                    for (int i = 1; i < NaviRouteController.getInstance().getRouteNodes().size() - 1; i++) {
                        // Via nodes that are still blank placeholders are skipped. If none have
                        // names, the plain start-to-destination call is used instead.
                        if (!TextUtils.isEmpty((NaviRouteController.getInstance().getRouteNodes().get(i)).mName)) {
                            passPointList.add(NaviRouteController.getInstance().getRouteNodes().get(i));
                        }
                    }
                    if (passPointList.size() == 0) {
                        PoiController.getInstance().startCalcRoute(startSearchPoi, destSearchPoi);
                    } else {
                        // A separate statistics event is sent for one, two or three named via
                        // points before the route is calculated.
                        if (passPointList.size() == 1) {
                            StatisticManager.onEvent("NAVI_0051",
                                    "NAVI_0051");
                        } else if (passPointList.size() == 2) {
                            StatisticManager.onEvent("NAVI_0052",
                                    "NAVI_0052");
                        } else if (passPointList.size() == 3) {
                            StatisticManager.onEvent("NAVI_0053",
                                    "NAVI_0053");
                        }
                        NaviRouteController.getInstance()
                                .calcRoute(startSearchPoi, passPointList, destSearchPoi, -1);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // 路线历史列表
        if (position < mRoutePlanHistoryListAdapter.getCount()) {
            RouteHistoryModel historyItem = mRouteHistoryList.get(position);
            NaviRouteController.getInstance().calcRoute(historyItem.getStartPoi(),
                    historyItem.getViaList(), historyItem.getEndPoi(), -1);
            StatisticManager.onEvent("NAVI_0049", "NAVI_0049");
        }
        // The footer sits at index getCount, but only when it has actually been added.
        if (position == mRoutePlanHistoryListAdapter.getCount() && mHistoryListView.getFooterViewsCount() > 0) {
            // 点击清空历史
            onClearHistoryClick();
        }
    }

    /**
     * 提示对话框
     */
    public void onClearHistoryClick() {
        // The first callback passed fills the second (confirm) button, and the second fills the
        // first (cancel) button. Confirm removes the footer, clears the shared list and stored
        // history, and refreshes the adapter.
        showTwoBtnDialog(R.string.search_alert_clear_history_all, new com.baidu.galdera.core.screen.ClickCallback() {
            @Override
            public void onClick() {
                // The ListView wraps the adapter in a HeaderViewListAdapter only once a footer has
                // been added, so this tells whether there is a footer to remove.
                if (mHistoryListView.getAdapter() instanceof HeaderViewListAdapter) {
                    mHistoryListView.removeFooterView(mFooterView);
                }
                mRouteHistoryList.clear();
                RouteHistoryUtil.deletFavRouteHis();
                mRoutePlanHistoryListAdapter.update(mRouteHistoryList);
                mRoutePlanHistoryListAdapter.notifyDataSetChanged();
            }
        }, new com.baidu.galdera.core.screen.ClickCallback() {
            @Override
            public void onClick() {
                dismissTwoBtnDialog();
            }
        });
    }

    /**
     * 显示两个按钮的对话框
     */
    public void showTwoBtnDialog(int msgId, com.baidu.galdera.core.screen.ClickCallback second, com.baidu.galdera.core.screen.ClickCallback first) {
        // Dismissing first also nulls mAlertDlg, so the null check below always passes and a fresh
        // dialog with the given callbacks is built on each call.
        dismissTwoBtnDialog();
        if (mAlertDlg == null) {
            mAlertDlg = new EmptyDialog(mActivity).setContentMessage(msgId).setContentGravity(Gravity.CENTER)
                    .setFirstBtnText(R.string.alert_cancel).setSecondBtnTextColorHighLight()
                    .setSecondBtnText(R.string.nsdk_string_common_alert_confirm);

            mAlertDlg.setOnFirstBtnClickListener(first);
            mAlertDlg.setOnSecondBtnClickListener(second);
        }
        showDialog(mAlertDlg);
    }

    /**
     * 关闭两个按钮的对话框
     */
    public boolean dismissTwoBtnDialog() {
        // Nulling the reference makes the next showTwoBtnDialog build a new dialog rather than
        // reuse this one.
        dismissDialog(mAlertDlg);
        mAlertDlg = null;
        return true;
    }

    @Override
    public void onDestroy() {
        SkinManager2.getInstance().removeSkinChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void driving() {
        super.driving();
        // On a Lexus head unit, driving closes any open dialog, leaves this page, and shows the
        // driving toast.
        if (LexusManager.getInstance().isEnabled()) {
            dismissTwoBtnDialog();
            back();
            LexusManager.getInstance().showDrivingToast();
        }
    }

    @Override
    public void onSkinChange(boolean isDay) {
        // false means the skin failed to load (SkinManager2.notifySkinChanged), so nothing changed
        // to redraw; any skin switch that loaded resets the focus backgrounds and redraws skinned views.
        if (!isDay) {
            return;
        }
        // Focus backgrounds are reset before the skinned views are redrawn; either area may still
        // be null if focus was never built.
        if (mFocusUpArea != null) {
            mFocusUpArea.resetViewBackground();
        }
        if (mFocusListView != null) {
            mFocusListView.resetViewBackground();
        }
        updateSkinView();
    }

    /**
     * Called from onCreateContentView and onSkinChange, so the start and add buttons always use
     * drawables and colours from the current skin.
     */
    private void updateSkinView() {
        mBtnStartNavi.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_map_selector));
        mBtnStartNavi.setTextColor(getColorBySkin(R.color.white));
        button.setBackground(getDrawableBySkin(R.drawable.common_btn_bg_focus));
        button.setImageDrawable(getDrawableBySkin(R.drawable.map_ic_add_point));
    }

    @Override
    public boolean needBottomBarStatus() {
        // The bottom bar is shown unless the phone reports full-screen mode. If the remote call
        // fails, the default true is kept.
        boolean ret = true;
        try {
            ret = !VivoCarLinkManager.getPhoneManager().isFullScreenMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
