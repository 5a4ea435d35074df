/*
 * Provides a head panel view with no content of its own. The parent view is set to null, the
 * layout id is 0, and the normal, preload and update hooks do nothing, while loading setup is left
 * wholly to PanelView.
 */
package com.baidu.navisdk.module.routeresult.view.panel.head;

import com.baidu.navisdk.module.routeresult.view.ViewContext;

/**
 * Description:HeadPanelView类。
 */

public class HeadPanelView extends HeadPanelContract.View {
    private static final String TAG = "HeadPanelView";
    public HeadPanelView(ViewContext viewContext) {
        super(viewContext);
    }

    @Override
    public void initParentView() {
        mParentView = null;
    }

    @Override
    public void initLoadingView() {
        super.initLoadingView();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initNormalView() {

    }

    @Override
    protected void initPreLoadView() {
    }

    @Override
    protected void updateView(Object newVal) {

    }
}
