/*
 * Controls the footer bar of the route result bottom panel, with its back-way, fake-navigation,
 * favorite and share buttons. The content view comes from the preloaded cache or is inflated in
 * createFootViewHolder, and initDelayView then finds the buttons and attaches click handlers.
 * Clicks go to the scene callback. The favorite button follows both the saved favorite key and
 * FavoritesMessageBean events from BNEventCenter. release undoes the event registration and the
 * click handlers.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.footer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.FavoritesMessageBean;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteResultSceneCallback;
import com.baidu.navisdk.module.routeresult.view.RouteResultCacheView;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleModel;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.likebutton.LikeButton;
import com.baidu.navisdk.ui.widget.recyclerview.structure.viewcreator.ViewHolderCreator;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * BottomPanel的Footer Controller
 */
public class BNRRFooterController extends BNRRAbsModuleController implements View.OnClickListener, BNEventCenter.BNOnEvent {
    /**
     * This works because the superclass constructor has already set mViewContext when field
     * initializers run.
     */
    private final Context mContext = mViewContext.getApplicationContext();
    private View shareView;
    private View backWayBtn;
    private View fakeNavBtn;
    private View mContentView;
    private TextView mFavTextView;
    private View favoriteView;
    private LikeButton mFavImageView;

    public BNRRFooterController(ViewContext viewContext, BNRRModule bnrrModule) {
        super(viewContext, bnrrModule);
    }

    @Override
    public void enterState(PageType pageType, PageState pageState) {
        // The favorite state is only shown after route planning has fully succeeded.
        if (pageState == PageState.ALL_SUCCESS) {
            updateFavoriteButton();
        }
    }

    @Override
    public void initData(SubModule subModule, Object initData) {
        super.initData(subModule, initData);
    }

    @Override
    public void initPreLoadView() {
        // The cached footer view is used only when the bottom panel was preloaded. Otherwise
        // mContentView stays as it is until createFootViewHolder inflates it.
        if (!RouteResultCacheView.isPreLoadBottomPanel()) {
            return;
        }
        mContentView = RouteResultCacheView.sFootBarView;
    }

    @Override
    public void initLoadingView(SubModule subModule) {
    }

    @Override
    public void initDelayView(SubModule subModule) {
        // mContentView must already be set by initPreLoadView or createFootViewHolder, because
        // every lookup here goes through it.
        backWayBtn = mContentView.findViewById(R.id.nsdk_fl_route_backway);
        backWayBtn.setOnClickListener(this);
        fakeNavBtn = mContentView.findViewById(R.id.nsdk_fl_route_fake_nav);
        fakeNavBtn.setOnClickListener(this);
        favoriteView = mContentView.findViewById(R.id.nsdk_btn_navresult_favorite);
        mFavTextView = (TextView) favoriteView.findViewById(R.id.tv_collect);
        mFavImageView = (LikeButton) favoriteView.findViewById(R.id.iv_collect);
        favoriteView.setOnClickListener(this);
        shareView = mContentView.findViewById(R.id.nsdk_btn_navresult_share);
        shareView.setOnClickListener(this);
        // Registration lets onEvent update the favorite button. release unregisters.
        BNEventCenter.getInstance().register(this, FavoritesMessageBean.class);
        // This returns early if the page is not yet ALL_SUCCESS, and enterState sets the button
        // later.
        updateFavoriteButton();
    }

    @Override
    public IBNRRModuleModel getModel() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    public ViewHolderCreator<FooterViewHolder, View> createFootViewHolder() {
        // A reused view may still belong to an earlier parent. Clearing that parent's children
        // frees the view so it can be attached again.
        if (mContentView != null) {
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeAllViews();
            }
        } else {
            mContentView = JarUtils.inflate(mContext, R.layout.nsdk_layout_route_result_bottom_foot, null);
        }
        // The footer spans the full width and gets a fixed height from the 70dp dimension.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BNStyleManager.getDimension(R.dimen.navi_dimens_70dp));

        mContentView.setLayoutParams(layoutParams);
        return new ViewHolderCreator<FooterViewHolder, View>(FooterViewHolder.class, mContentView);
    }
    @Override
    public void onClick(View v) {
        IRouteResultSceneCallback sceneCallback = mViewContext.getSceneCallback();
        // With no scene callback, every click is ignored, including back-way.
        if (sceneCallback == null) {
            return;
        }
        if (v != null && v.getId() == R.id.nsdk_fl_route_backway && mViewContext != null) {
            // Back-way requests its view API and then still falls through, so the scene callback
            // also gets this click.
            mViewContext.requestApi(new ViewApi(131091));
        }
        // 离线算路时收藏不可用
        if(v != null && v.getId() == R.id.nsdk_btn_navresult_favorite && BNRoutePlaner.getInstance().isOfflineRoutePlan()){
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), BNStyleManager.getString(R.string.nsdk_route_result_favorite_route_unusable_toast));
            // Favorite clicks during an offline route plan show a toast and stop here, so the
            // scene callback never sees them.
            return;
        }
        sceneCallback.onClick(v);
    }

    @Override
    public void onEvent(Object o) {
        if (o instanceof FavoritesMessageBean) {
            FavoritesMessageBean favoritesMessageBean = (FavoritesMessageBean) o;
            // The button follows the event result: 1 marks it favorited and 2 unmarks it, with the
            // event's animate flag. Any other result leaves it unchanged.
            if (favoritesMessageBean.getResult() == 1) {//添加收藏导航栏设为已收藏
                if (mFavTextView != null) {
                    mFavTextView.setText("已收藏");
                }
                if (mFavImageView != null) {
                    mFavImageView.trigger(true, favoritesMessageBean.getAnimate());
                }
            } else if (favoritesMessageBean.getResult() == 2) {//取消收藏导航栏设为收藏
                if (mFavTextView != null) {
                    mFavTextView.setText("收藏");
                }
                if (mFavImageView != null) {
                    mFavImageView.trigger(false, favoritesMessageBean.getAnimate());
                }
            }
        }
    }

    public void updateFavoriteButton() {
        if (mViewContext.getPageState() != PageState.ALL_SUCCESS) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "updateFavoriteButton return");
            }
            return;
        }
        // A null favorite key means the current route is not saved, so the button shows the
        // unfavorited text and icon.
        if (BNMapProxy.getFavoriteKey() == null) {
            if (mFavTextView != null) {
                mFavTextView.setText("收藏");
            }
            if (mFavImageView != null) {
                mFavImageView.setLiked(false);
            }
        } else {
            if (mFavTextView != null) {
                mFavTextView.setText("已收藏");
            }
            if (mFavImageView != null) {
                mFavImageView.setLiked(true);
            }
        }
    }

    @Override
    public void release() {
        // Every view field is null-checked, since release can run even if initDelayView never did.
        BNEventCenter.getInstance().unregister(this);
        if (fakeNavBtn != null) {
            fakeNavBtn.setOnClickListener(null);
        }
        if (favoriteView != null) {
            favoriteView.setOnClickListener(null);
        }
        if (backWayBtn != null) {
            backWayBtn.setOnClickListener(null);
        }
        if (shareView != null) {
            shareView.setOnClickListener(null);
        }
    }
}
