/*
 * Defines the view and presenter contract for the route result bottom panel as two nested abstract
 * classes built on the shared panel base classes. The presenter drives the view through the three
 * state entries and reads back its height, card list and containers. It also owns the card layout
 * setup. Several abstract members are package-private, so only classes in this package can
 * implement them.
 */
package com.baidu.navisdk.module.routeresult.view.panel.bottom;

import android.widget.FrameLayout;

import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.panel.PanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.PanelView;
import com.baidu.navisdk.module.routeresult.view.panel.bottom.bottompanel.CardRecyclerViewV2;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;

import java.util.concurrent.ConcurrentHashMap;

public class BottomPanelContract {


    /**
     * A bottom presenter casts its panel view to this type, so any view given to it must extend
     * this class.
     */
    public static abstract class View extends PanelView {

        public View(ViewContext viewContext) {
            super(viewContext);
        }


        /**
         * Each state entry receives the page type passed along with the page state.
         */
        abstract void enterLoadingState(PageType pageType);

        abstract void enterSuccessState(PageType pageType);

        abstract void enterFailureState(PageType pageType);

        abstract int getBottomHeight();

        abstract CardRecyclerViewV2 getCardRecyclerView();

        abstract android.view.View getPanelRootView();

        abstract FrameLayout getRouteTabContainer();

    }

    public static abstract class Presenter extends PanelPresenter {

        public Presenter(PanelContract.View view, ConcurrentHashMap<BNRRModule, IBNRRModuleController> moduleMap) {
            super(view, moduleMap);
        }

        abstract void initCardLayoutView();

        /**
         * 获取底部面板高度
         */
        public abstract int getBottomHeight();
    }
}
