/*
 * Route result module that hosts the history ETA panel and relays page events to it. The panel
 * view comes from the preload cache when the bottom panel was preloaded; otherwise
 * createEtaViewHolder inflates it and wraps it in a 250dp-high recycler holder. Delayed init hands
 * the view to the CarHistoryEtaController singleton. Page states, pulls and drag status are then
 * forwarded to that singleton, to CarHistoryEtaModel, or to the static state in CarHisEtaUtils.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.eta;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.view.RouteResultCacheView;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.widget.recyclerview.structure.viewcreator.ViewHolderCreator;
import com.baidu.navisdk.util.jar.JarUtils;

public class BNRREtaController extends BNRRAbsModuleController {
    /**
     * frameView with etaView
     */
    private View mEtaContentView;

    public BNRREtaController(ViewContext context, BNRRModule module) {
        super(context, module);
    }

    @Override
    public void initData(SubModule subModule, Object param) {
        super.initData(subModule, param);

    }

    @Override
    public void initPreLoadView() {
        // The cached view is taken only when the bottom panel was preloaded; otherwise
        // mEtaContentView stays as it is, and createEtaViewHolder inflates it when it is still
        // null.
        if (!RouteResultCacheView.isPreLoadBottomPanel()) {
            return;
        }
        mEtaContentView = RouteResultCacheView.sEtaView;
    }

    @Override
    public void initDelayView(SubModule subModule) {
        super.initDelayView(subModule);
        // Passes whatever content view is current, which is null if neither the preload path nor
        // createEtaViewHolder has set it. The ETA tab then starts hidden.
        CarHistoryEtaController.getInstance().initView(mViewContext, (ViewGroup) mEtaContentView);
        handleEtaTabShow(false);
    }

    public ViewHolderCreator<EtaViewHolder, View> createEtaViewHolder() {
        // A reused view is detached before the holder adds it elsewhere, since a View may have
        // only one parent. Note that removeAllViews also clears every sibling in that old parent.
        if (mEtaContentView != null) {
            if (mEtaContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEtaContentView.getParent()).removeAllViews();
            }
        } else {
            mEtaContentView = JarUtils.inflate(mViewContext.getActivity(), R.layout.nsdk_layout_rr_history_eta, null);
        }
        // Width matches the parent and height is the 250dp dimension, replacing any earlier layout
        // params.
        mEtaContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                BNStyleManager.getDimension(R.dimen.navi_dimens_250dp)));
        return new ViewHolderCreator<>(EtaViewHolder.class, mEtaContentView);
    }

    public void updateBlankSpace(boolean b) {
        // The flag is passed inverted, so updateBlankSpace(true) sends false to
        // CarHistoryEtaController.
        CarHistoryEtaController.getInstance().updateBlankSpace(!b);
    }

    public void handleEtaTabShow(boolean b) {
        CarHistoryEtaController.getInstance().handleEtaTabShow(b);
    }

    public void onRoutePlanArrive() {
        CarHistoryEtaModel.getInstacne().onRoutePlanArrive();
    }

    public void onPullUpAction(int position) {
        CarHisEtaUtils.onPullUpAction(position);
    }

    public void onPullDownAction(int position) {
        CarHisEtaUtils.onPullDownAction(position);
    }

    public void notifyEtaPanelStatus(boolean isDragged) {
        CarHisEtaUtils.setIsCardTop(isDragged);
    }

    public void setEtaUsable(boolean b) {
        CarHisEtaUtils.setEtaUsable(b);
    }

    public void destroy() {
        // Disposes the panel view and clears the singleton's initialized flag, which the pull
        // handlers in CarHisEtaUtils check through isInitialized before doing anything.
        CarHistoryEtaController.getInstance().disposeView();
        CarHistoryEtaController.getInstance().setInitialized(false);
    }

    @Override
    public void enterState(PageType type, PageState state) {
        // Loading and failure both call updateBlankSpace(false). A full or yaw success first marks
        // ETA usable, then calls updateBlankSpace(true), which reaches the controller inverted.
        switch (state) {
            case LOADING:
                updateBlankSpace(false);
                break;
            case ALL_SUCCESS:
            case YAWING_SUCCESS:
                setEtaUsable(true);
                updateBlankSpace(true);
                break;
            case FAILURE:
                updateBlankSpace(false);
                break;
            default:
                break;
        }
    }
}
