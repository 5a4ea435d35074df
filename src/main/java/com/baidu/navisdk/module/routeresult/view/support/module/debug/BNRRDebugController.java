/*
 * Debug module for the route result page. enterState returns at once unless LogUtil.LOGGABLE is
 * set. initView inflates a debug layout into the container supplied by the SUB_DEBUG module
 * params, sets isInit, and looks up a button and a test RecyclerView. getTestData builds a single
 * card of 1000 cells for that list. onBackPressed consumes Back while the list is showing, and
 * release clears the view references and hides the list.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.debug;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.ui.widget.recyclerview.BaseCardData;
import com.baidu.navisdk.ui.widget.recyclerview.BaseCellData;
import com.baidu.navisdk.ui.widget.recyclerview.BaseData;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewBuilder;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewData;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewEngine;
import com.baidu.navisdk.ui.widget.recyclerview.Style;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;

/**
 * 路线结果详览页内的Debug Controller.
 */
public class BNRRDebugController extends BNRRAbsModuleController {
    /**
     * Set true as soon as the debug layout is inflated and cleared again by releaseView.
     * enterState reads it on ALL_SUCCESS, so it is volatile for reads from any thread.
     */
    private volatile boolean isInit = false;
    /**
     * 承载该模块的根View
     */
    private View mRootView;

    private Button debugBtn;
    /**
     * 测试的RecyclerView
     */
    private RecyclerView testRecyclerView;
    /**
     * Recycler引擎
     */
    private RecyclerViewEngine engine;
    /**
     * True while the test RecyclerView is visible. It gates both hideRecyclerTextView and the Back
     * handling.
     */
    private boolean isTestRecyclerViewShow = false;

    private RecyclerViewBuilder.InnerBuilder builder;

    public BNRRDebugController(ViewContext context, BNRRModule module) {
        super(context, module);
    }

    @Override
    public void enterState(PageType type, PageState state) {
        // Without the loggable flag every page state is ignored.
        if (!LogUtil.LOGGABLE) {
            return;
        }
        switch (state) {
            case ALL_SUCCESS:
                // On ALL_SUCCESS a module that is already initialised returns early; otherwise the
                // switch simply ends.
                if (isInit) {
                    return;
                }
                break;
        }
    }

    /**
     * initView must run before setListener, because setListener only attaches a listener when
     * debugBtn was found.
     */
    private void init() {
        initView();
        setListener();
    }

    private void initView() {
        // 上下文
        if (!BNRouteResultPageModelManager.isPageExist() || mViewContext == null) {
            return;
        }
        BaseModuleParams params = getParams(SubModule.SUB_DEBUG);
        if (params == null) {
            return;
        }
        ViewGroup containerView = params.containerView;
        mRootView = JarUtils.inflate(mViewContext.getApplicationContext(), R.layout
                .nsdk_layout_route_result_debug, null);
        if (mRootView == null) {
            return;
        }
        // The flag is set before the container check, so a null container still leaves the module
        // marked as initialised even though mRootView is never attached.
        isInit = true;

        if (containerView == null) {
            return;
        }

        // The container is emptied and mRootView is detached from any earlier parent before it is
        // added. A View can have only one parent, and addView throws when the child already has
        // one.
        containerView.removeAllViews();
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeAllViews();
        }
        containerView.addView(mRootView);

        debugBtn = (Button) mRootView.findViewById(R.id.debug_button);

        testRecyclerView = (RecyclerView) mRootView.findViewById(R.id.test_recycler_view);
    }

    private void setListener() {
        if (debugBtn != null) {
            debugBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    /**
     * Builds sample data: one card of type container-oneColumn holding 1000 testView cells, each
     * with a default Style. That card is the only entry in the returned RecyclerViewData.
     */
    private RecyclerViewData getTestData() {
        // 1.Container
        BaseCardData containerInnerData = new BaseCardData<>("container-oneColumn");
        Style containerStyle = new Style();
        containerInnerData.setStyle(containerStyle);

        // 2.Cell
        ArrayList<BaseData> list = new ArrayList<BaseData>();

        BaseCellData cell = null;
        int cellCount = 1000;
        for (int i = 0; i < cellCount; i++) {
            cell = new BaseCellData<>("testView");
            Style cellStyle = new Style();
            cell.setStyle(cellStyle);
            list.add(cell);
        }
        containerInnerData.setCellList(list);

        // data feed
        RecyclerViewData data = new RecyclerViewData();
        ArrayList<BaseCardData> cardList = new ArrayList<>();
        cardList.add(containerInnerData);
        data.setCardList(cardList);
        return data;
    }

    /**
     * Acts only while the list is showing. It resets the flag first, destroys the engine, and
     * hides the list with GONE so it takes no layout space.
     */
    private void hideRecyclerTextView() {
        if (isTestRecyclerViewShow && testRecyclerView != null) {
            isTestRecyclerViewShow = false;
            engine.destroy();
            testRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the root and button references, then hides the test list if it is visible.
     */
    private void releaseView() {
        isInit = false;
        mRootView = null;
        debugBtn = null;

        hideRecyclerTextView();
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes the test list. Only when the list is hidden does the base controller
        // handle it.
        if (isTestRecyclerViewShow) {
            hideRecyclerTextView();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void release() {
        // The base release runs before the local view cleanup.
        super.release();
        releaseView();
    }
}
