/*
 * Shows the brand filter for the current nearby-search category on the route result screen and
 * turns brand taps into new nearby searches. onCreate picks the layouts and list orientation from
 * the screen mode, inflates the content and builds the inner click listener. Each onResume reloads
 * the category's NearbySearchInfo and, if the filter should be shown, creates or refreshes the
 * brand adapter and sizes the list. A tap toggles the brand keyword on the shared
 * NearbySearchInfo, issues a NearbySearchRequest whose results go to the result callback, and
 * forwards the change to mOutClickListener.
 */
package com.baidu.navisdk.module.nearbysearch.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchFilterParams;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfo;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfoFactory;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchRequest;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.module.routeresult.ui.BaseView;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.widget.routesearchfilterview.BNRouteNearbySearchUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;

import java.util.ArrayList;

/**
 * 算路界面的附近搜索View,主要展示搜索结果关键字品牌列表
 */
public class NearbySearchFilterView extends BaseView<NearbySearchFilterParams> {
    private static final String TAG = "NearbySearchFilterView";

    private int mLayoutId;//横竖layout资源id
    private int mItemLayoutId;//横竖recyclerView item layout资源id
    private int mSource;//case:搜索结果展示来源细分
    private String mCategory;//搜索结果类别

    private NearbySearchResultCallback mResultCallback;
    private NearbySearchInfo mNearbySearchInfo;

    private View startArrowLayout;
    private View endArrowLayout;
    private ImageView startArrowView;
    private ImageView endArrowView;
    private LinearLayout filterBrandsLayout;
    private RecyclerView mFilterRecyclerView;
    private NearbySearchFilterRecyclerAdapter mFilterRecyclerAdapter;
    private LinearLayoutManager linearLayoutManager;
    private BaseViewInterface.OnClickListener innerOnClickListener;
    private ArrayList<String> mBrandKeywordList;
    private String mCurBrandKeyword;

    /**
     * Index of the current brand keyword in mBrandKeywordList, or -1; used to scroll the list to
     * the selection.
     */
    private int clickPosition = -1;

    public NearbySearchFilterView(Activity activity, NearbySearchFilterParams params,NearbySearchResultCallback resultCallback) {
        super(activity, params);
        // mSource is read once here and passed to the adapter and to every NearbySearchRequest,
        // and it also selects which style lookup is used for backgrounds.
        mSource = params.getSource();
        mResultCallback = resultCallback;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // This must run first: setContentView needs mLayoutId, and initView installs the layout
        // manager created here. initListener must run before the first updateView, which hands
        // innerOnClickListener to the adapter; without it, items get no click handler.
        initParamsAboutOrientation();
        setContentView(mLayoutId);
        initView();
        initListener();
    }


    @Override
    protected void startShowAnimation() {

    }

    @Override
    protected void startHideAnimation() {

    }

    @Override
    protected boolean onStart() {
        return super.onStart();
    }

    @Override
    protected boolean onResume() {
        // updateData returns false when the category has no info or the filter is not to be shown,
        // and updateView is then skipped.
        if (!updateData()) return false;//数据为空，或者不需要显示返回false
        updateView();
        return true;
    }


    @Override
    protected void onStop() {
        // Dropping the adapter makes the next updateView build a fresh one and attach it with
        // setAdapter instead of refreshing the old instance.
        if (mFilterRecyclerAdapter != null) {
            mFilterRecyclerAdapter = null;
        }

    }

    @Override
    public void updateStyle() {

    }


    @Override
    public void onConfigurationChanged(NearbySearchFilterParams params, int configType) {
        super.onConfigurationChanged(params, configType);
    }

    /**
     * 根据横竖屏，初始化mLayoutId,mItemLayoutId
     */
    private void initParamsAboutOrientation() {
        linearLayoutManager = new LinearLayoutManager(mActivity);
        // The horizontal layouts are used only in landscape and only when a horizontal layout id
        // is given; -1 falls back to the vertical layouts even in landscape.
        if (isLandscapeMode && mParams.getHorizontalLayoutId() != -1) {
            //横屏
            mLayoutId = mParams.getHorizontalLayoutId();
            mItemLayoutId = mParams.getHorizontalRecyclerItemLayoutId();
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            //竖屏
            mLayoutId = mParams.getVerticalLayoutId();
            mItemLayoutId = mParams.getVerticalRecyclerItemLayoutId();
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
    }

    private void initView() {
        startArrowLayout = findViewById(R.id.route_search_start_arrow_layout);
        endArrowLayout = findViewById(R.id.route_search_end_arrow_layout);
        startArrowView = (ImageView) findViewById(R.id.route_search_start_arrow);
        endArrowView = (ImageView) findViewById(R.id.route_search_end_arrow);

        filterBrandsLayout = (LinearLayout) findViewById(R.id.route_search_filter_brands);
        mFilterRecyclerView = (RecyclerView) findViewById(R.id.route_search_filter_brands_recycler_view);
        mFilterRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private boolean updateData() {
        //从BNNearbySearchModel中获取当前搜索类别
        mCategory = BNNearbySearchModel.getInstance().getCurKey();
        // The info is looked up by the category key on every resume, so a category change between
        // resumes switches the brand list.
        mNearbySearchInfo = NearbySearchInfoFactory.getNearbySearchInfo(mCategory, mActivity);
        if (mNearbySearchInfo == null) {
            return false;
        }
        //判断是否需要显示筛选view
        if (!BNRouteNearbySearchUtils.INSTANCE.isShowNearbySearchFilter(mCategory)) {
            return false;
        }

        // The click handler and initClickPosition read these copies, but the tap comparison uses
        // the keyword stored on the info itself.
        mCurBrandKeyword = mNearbySearchInfo.getCurBrandKeyword();
        mBrandKeywordList = mNearbySearchInfo.getBrandKeywordList();
        //点击位置更新
        initClickPosition();
        return true;
    }

    private void updateView() {
        // An empty brand list draws nothing and leaves the view showing whatever it showed before.
        if (mNearbySearchInfo == null || mBrandKeywordList == null || mBrandKeywordList.isEmpty()
                || mFilterRecyclerView == null) {
            return;
        }

        if (mFilterRecyclerAdapter == null) {
            mFilterRecyclerAdapter = new NearbySearchFilterRecyclerAdapter(mActivity, mNearbySearchInfo, mItemLayoutId, mSource);
            mFilterRecyclerAdapter.setOnClickListener(innerOnClickListener);
            mFilterRecyclerView.setAdapter(mFilterRecyclerAdapter);
        } else {
            mFilterRecyclerAdapter.setData(mNearbySearchInfo);
            mFilterRecyclerAdapter.notifyDataSetChanged();
        }

        // Up to three brands fit without scrolling, so the arrows are hidden and the list itself
        // carries the button background and wraps its content. With four or more brands, the
        // arrows show, the surrounding layout takes the background, and the list gets a fixed
        // length.
        if (mBrandKeywordList.size() <= 3) {
            // No background or size changes are made unless both arrow layouts exist in the
            // inflated layout.
            if (startArrowLayout != null && endArrowLayout != null) {
                startArrowLayout.setVisibility(View.GONE);
                endArrowLayout.setVisibility(View.GONE);

                if (mSource == 2) {
                    mFilterRecyclerView.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.bnav_common_cp_button_selector));
                    filterBrandsLayout.setBackgroundDrawable(null);
                } else {
                    mFilterRecyclerView.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.bnav_common_cp_button_selector, true));
                    filterBrandsLayout.setBackgroundDrawable(null);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mFilterRecyclerView.setLayoutParams(layoutParams);
            }
        } else {
            if (startArrowLayout != null && endArrowLayout != null) {
                startArrowLayout.setVisibility(View.VISIBLE);
                endArrowLayout.setVisibility(View.VISIBLE);
                mFilterRecyclerView.setBackgroundDrawable(null);

                LinearLayout.LayoutParams layoutParams;
                if (mSource == 2) {
                    // For source 2, the fixed 143dp runs along the scroll direction: it is the
                    // width in landscape and the height in portrait. Other sources always get a
                    // 120dp height; for example, 5 brands in landscape with source 1 give a list
                    // 120dp tall.
                    layoutParams = isLandscapeMode ? new LinearLayout.LayoutParams(ScreenUtil.getInstance().dip2px(143), LinearLayout.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.getInstance().dip2px(143));
                    filterBrandsLayout.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.bnav_common_cp_button_selector));
                } else {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.getInstance().dip2px(120));
                    filterBrandsLayout.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.bnav_common_cp_button_selector, true));
                }
                mFilterRecyclerView.setLayoutParams(layoutParams);
            }
        }

        // Brings the selected brand into view, using the clickPosition that updateData set just
        // before.
        mFilterRecyclerView.scrollToPosition(clickPosition);
    }

    private void initListener() {
        innerOnClickListener = new BaseViewInterface.OnClickListener() {
            @Override
            public void onClick(BaseViewInterface view, int eventType, Object... object) {
                // The adapter sends the position as the first extra, and events without an Integer
                // there are ignored.
                if (object == null || object.length == 0 || !(object[0] instanceof Integer)) {
                    return;
                }
                if (eventType == 3) {
                    int position = (Integer) object[0];
                    String preKeyword = "";
                    // Tapping the already-selected brand clears the filter and remembers the old
                    // keyword in preKeyword, while tapping another brand selects it and leaves
                    // preKeyword empty. For example, with "A" selected, tapping "A" sends a
                    // request with no brand and reports (category, null, "A").
                    if (TextUtils.equals(mNearbySearchInfo.getCurBrandKeyword(), mBrandKeywordList.get(position))) {
                        //如果传出的事件是点击已选中品牌，则清除品牌筛选请求
                        preKeyword = mCurBrandKeyword;//记录上一个keyword
                        mCurBrandKeyword = null;
                    } else {
                        mCurBrandKeyword = mBrandKeywordList.get(position);
                    }
                    //进行附近搜索请求
                    mNearbySearchInfo.setCurBrandKeyword(mCurBrandKeyword);
                    // The request reads the brand keyword from the shared info, so
                    // setCurBrandKeyword must come before it.
                    NearbySearchRequest request = new NearbySearchRequest(mSource, mNearbySearchInfo, mResultCallback);
                    request.request(mActivity);

                    //通知外部监听
                    mOutClickListener.onClick(view, eventType, mCategory, mCurBrandKeyword, preKeyword);
                }

            }
        };
    }

    private void initClickPosition() {
        // This uses the same search as the adapter's initSelectedPosition: the first exact match,
        // otherwise -1. An empty list with a keyword set keeps the previous clickPosition.
        if (!TextUtils.isEmpty(mCurBrandKeyword)) {
            LogUtil.e(TAG, "mCurBrandKeyword = " + mCurBrandKeyword);
            for (int i = 0; i < mBrandKeywordList.size(); i++) {
                if (mCurBrandKeyword.equals(mBrandKeywordList.get(i))) {
                    clickPosition = i;
                    break;
                } else { clickPosition = -1;}
            }
        } else {
            LogUtil.e(TAG,"mCurBrandKeyword = null");
            clickPosition = -1;
        }

        LogUtil.e(TAG,"clickPosition = " + clickPosition);
    }
}
