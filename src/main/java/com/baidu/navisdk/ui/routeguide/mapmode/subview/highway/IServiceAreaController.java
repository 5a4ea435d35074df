/*
 * Declares two no-argument operations: resetting the service-area view and notifying views.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview.highway;

public interface IServiceAreaController {
    public void resetServiceAreaView();

    public void notifyViews();
}
