/*
 * Builds a panel of nearby-search categories in a three-column grid, with a select-point text that
 * can be shown or hidden. onCreate sets the vertical layout, loads the category list for the
 * configured source, creates the shared click dispatcher, and then binds the views; the dispatcher
 * must exist before binding because the adapter and the select-point text both receive it. Every
 * click goes through innerOnClickListener, which does local work first and then forwards to the
 * outer listener. An item click sends a NearbySearchRequest carrying the result callback and hides
 * the panel. The show and hide animations slide the container in and out, and onStop detaches the
 * adapter and listeners.
 */
package com.baidu.navisdk.module.nearbysearch.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.R;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfo;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfoFactory;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchPanelParams;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchRequest;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.module.routeresult.ui.BaseView;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.AnimationUtil;

import java.util.ArrayList;

/**
 * @Description 算路页周边搜添加搜索的 UI view
 */
public class NearbySearchPanelView extends BaseView<NearbySearchPanelParams> {

    private static final String TAG = "NearbySearchPanelView";

    /**
     * Category list for mSource, filled in initData; initView binds nothing when it is null or
     * empty.
     */
    private ArrayList<NearbySearchInfo> mNearbySearchInfos;
    private NearbySearchResultCallback mResultCallback;

    private RecyclerView mNearSearchRecyclerView;
    private NearbySearchPanelRecyclerAdapter mNearbySearchPanelRecyclerAdapter;
    /**
     * One dispatcher shared by the grid items and the select-point text; initListener creates it
     * before initView hands it out.
     */
    private BaseViewInterface.OnClickListener innerOnClickListener;
    /**
     * Info for the latest item click, looked up again from its key; it becomes part of the
     * request.
     */
    private NearbySearchInfo mLastClickInfo;

    private TextView selectPointTv;

    /**
     * Both layout ids stay -1 when the constructor gets null params.
     */
    private int mVerticalLayoutId = -1;
    private int mVerticalRecyclerItemLayoutId = -1;
    /**
     * Source code that selects the category list and is passed to the adapter and to every
     * request.
     */
    private int mSource;
    /**
     * Passed as the second DivideParams argument for the grid divider lines.
     */
    private int mLinePaddingTopAndBottom;
    private boolean isShowSelectPointTv;
    private boolean isHasDayAndNightStyle;

    /**
     * 构造函数
     *
     * @param activity 上下文
     * @param params   View需要的参数
     */
    public NearbySearchPanelView(Activity activity, NearbySearchPanelParams params, NearbySearchResultCallback resultCallback) {
        super(activity, params);
        // With null params, every config field keeps its default: layout ids -1, source and
        // padding 0, and both flags false.
        if (params != null) {
            this.mSource = params.getSource();
            this.mVerticalLayoutId = params.getVerticalLayoutId();
            this.mVerticalRecyclerItemLayoutId = params.getVerticalRecyclerItemLayoutId();
            this.mLinePaddingTopAndBottom = params.getLinePaddingTopAndBottom();
            this.isShowSelectPointTv = params.isShowSelectPointTv();
            this.isHasDayAndNightStyle = params.isHasDayAndNightStyle();
        }
        this.mResultCallback = resultCallback;
    }

    /**************************************** 生命周期 *****************************************/

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content must be set before initView looks up child views by id.
        setContentView(mVerticalLayoutId);
        initData();
        // Must run before initView, or the adapter would receive a null listener and a
        // select-point click would dereference null.
        initListener();
        initView();
    }

    @Deprecated
    private void initData() {
        mNearbySearchInfos = NearbySearchInfoFactory.getNearSearchInfoListBySource(mSource, mActivity);
    }

    private void initView() {
        // When nothing is bound, the recycler and select-point fields stay null, and the null
        // checks in the later setup and in onStop cover that case.
        if (mNearbySearchInfos == null || mNearbySearchInfos.isEmpty() || mMainView == null) {

            return;
        }

        mNearSearchRecyclerView = (RecyclerView) findViewById(R.id.nearby_search_gridview);
        selectPointTv = (TextView) findViewById(R.id.nearby_nearby_select_search);
        setNearSearchRecyclerView();
        setSelectPointTv();
    }

    private void initListener() {
        innerOnClickListener = new BaseViewInterface.OnClickListener() {
            @Override
            public void onClick(BaseViewInterface baseViewInterface, final int viewId, Object... objects) {
                // Local handling runs first, so an item click has already sent its request and
                // called hide(true) before the outer listener sees it.
                handleCommonWork(viewId, objects);
                if (mOutClickListener != null) {
                    mOutClickListener.onClick(baseViewInterface, viewId, objects);
                }
            }
        };
    }

    private void handleCommonWork(int viewId, Object... objects) {
        switch (viewId) {
            // 点击条目
            case 1:
                if (objects != null && objects.length >= 1 &&
                        objects[0] instanceof String) {
                    clickItem((String) objects[0]);
                }
                break;
            // 点击选点
            case 2:
                clickSelectPointTv();
                break;
            default:
                break;
        }
    }

    private void clickItem(String key) {
        // The info is rebuilt from the key rather than taken from the bound list entry.
        mLastClickInfo = NearbySearchInfoFactory.getNearbySearchInfo(key, mActivity);
        NearbySearchRequest nearbySearchRequest = new NearbySearchRequest(mSource, mLastClickInfo, mResultCallback);
        nearbySearchRequest.request(mActivity);
        // The panel closes as soon as the request is sent; results go to the callback given to the
        // request.
        hide(true);
    }

    private void setNearSearchRecyclerView() {
        if (mNearSearchRecyclerView == null) {
            return;
        }

        // Three columns, so 7 categories lay out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        DivideGridItemDecoration.DivideParams divideParams = new DivideGridItemDecoration.DivideParams(0, mLinePaddingTopAndBottom);
        Drawable drawable = BNStyleManager.getDrawable(R.drawable.bnav_cr_nearby_search_divide_line);
        mNearSearchRecyclerView.setLayoutManager(gridLayoutManager);
        // RecyclerView keeps every decoration it is given, so running this method again on the
        // same view adds a second divider decoration.
        mNearSearchRecyclerView.addItemDecoration(new DivideGridItemDecoration(divideParams, drawable));
        // The adapter is null on first bind and after onStop clears it; otherwise the existing
        // adapter is reused with the current list.
        if (mNearbySearchPanelRecyclerAdapter == null) {
            mNearbySearchPanelRecyclerAdapter = new NearbySearchPanelRecyclerAdapter(mActivity, mSource, mNearbySearchInfos, mVerticalRecyclerItemLayoutId);
            mNearSearchRecyclerView.setAdapter(mNearbySearchPanelRecyclerAdapter);
        } else {
            mNearbySearchPanelRecyclerAdapter.setCategoryList(mNearbySearchInfos);
            mNearbySearchPanelRecyclerAdapter.notifyDataSetChanged();
        }

        // These setters run on both branches, so a reused adapter also gets the current style flag
        // and click listener.
        mNearbySearchPanelRecyclerAdapter.setHasDayAndNightStyle(isHasDayAndNightStyle);
        mNearbySearchPanelRecyclerAdapter.setItemClickListener(innerOnClickListener);
    }

    private void setSelectPointTv() {
        if (selectPointTv == null) {
            return;
        }

        selectPointTv.setVisibility(isShowSelectPointTv ? View.VISIBLE : View.GONE);
        selectPointTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through the dispatcher as viewId 2 with no arguments, so the outer
                // listener is told about select-point clicks too.
                innerOnClickListener.onClick(null, 2);
            }
        });
    }

    @Override
    protected boolean onStart() {
        // Makes the root visible and tints the container with the navigation status bar color,
        // then reports success.
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
        }
        if (mContainerView != null) {
            mContainerView.setBackgroundColor(BNaviModuleManager.getNavStatusBarColor());
        }

        // todo 完善 startShowAnimation
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mNearSearchRecyclerView != null) {
            // Releases the adapter and layout manager from the view; nulling the field below makes
            // the next bind create a fresh adapter.
            mNearSearchRecyclerView.setAdapter(null);
            mNearSearchRecyclerView.setLayoutManager(null);
        }
        if (selectPointTv != null) {
            selectPointTv.setOnClickListener(null);
        }

        mNearbySearchPanelRecyclerAdapter = null;
    }

    /**************************************** 业务逻辑 *****************************************/

    @Override
    public void updateStyle() {
        // todo 完善日夜间样式
        boolean isHasDayAndNightStyle = this.isHasDayAndNightStyle;

    }

    @Override
    public void onConfigurationChanged(NearbySearchPanelParams params, int newConfig) {
        super.onConfigurationChanged(params, newConfig);
    }

    @Override
    protected void startShowAnimation() {
        if (mContainerView != null) {
            mContainerView.clearAnimation();
            mContainerView.setVisibility(View.VISIBLE);
            // The container is made visible before the slide-in starts, so it is drawn while it
            // moves.
            Animation translateAnimation = AnimationUtil.getAnimation(
                    AnimationUtil.AnimationType.ANIM_DOWN_IN, 0, 300);
            mContainerView.startAnimation(translateAnimation);
        }
    }

    @Override
    protected void startHideAnimation() {
        if (mContainerView != null) {
            mContainerView.clearAnimation();
            Animation translateAnimation = AnimationUtil.getAnimation(
                    AnimationUtil.AnimationType.ANIM_DOWN_OUT, 0, 300);
            // Keeps the slid-out end state until the end callback sets the container to GONE,
            // which prevents it from snapping back on screen.
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mContainerView.setVisibility(View.GONE);
                    mContainerView.clearAnimation();
                    // hide(false) runs only after the slide-out has finished.
                    hide(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (mContainerView != null) {
                mContainerView.startAnimation(translateAnimation);
            }
        }
    }

    private void clickSelectPointTv() {
    }

}
