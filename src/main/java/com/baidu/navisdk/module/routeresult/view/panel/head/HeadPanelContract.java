/*
 * Declares the head panel's MVP pair, a View on PanelView and a Presenter on PanelPresenter.
 * Neither adds a method of its own; both only forward their constructor arguments, so all behavior
 * comes from the base classes and from concrete subclasses such as HeadPanelView.
 */
package com.baidu.navisdk.module.routeresult.view.panel.head;

import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.panel.PanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.PanelView;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Description:HeadPanel面板接口类。
 * 这里定义一个面板通用的接口。
 */

public class HeadPanelContract {
    /**
     * <p>Description: 定义View行为的接口</p>
     */
    public static abstract class View extends PanelView {

        /**
         * Forwards the view context to PanelView unchanged.
         */
        public View(ViewContext viewContext) {
            super(viewContext);
        }

        //具体实现在子类。
    }

    /**
     * 定义Presenter行为的接口。
     */
    public static abstract class Presenter extends PanelPresenter {

        /**
         * 创建Presenter。
         *
         * @param view            含有view视图的对象。
         * @param childControlers   子节点模块控制器列表。
         */
        public Presenter(PanelContract.View view, ConcurrentHashMap<BNRRModule,IBNRRModuleController> childControlers) {
            // Hands the view and the child controller map to PanelPresenter unchanged; as a
            // ConcurrentHashMap it rejects null keys and values.
            super(view, childControlers);
        }
    }
}
