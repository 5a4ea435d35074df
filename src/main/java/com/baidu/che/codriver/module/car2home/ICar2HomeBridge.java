/*
 * Links the presenter to the views: it gives a context and container, builds or refreshes each
 * page view (empty, unbind brand, device detail, device choice, device list), clears them, shows
 * or hides loading and pages the device list.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.che.codriver.module.car2home.payload.Appliance;
import com.baidu.che.codriver.module.car2home.payload.DeviceListPayload;
import com.baidu.che.codriver.module.car2home.payload.UnbindBrandInfo;

import java.util.List;

public interface ICar2HomeBridge
{
    Context getContext();
    void setContainer(ViewGroup container);

    View onEmptyDeviceView();
    View onUnbindBrandView(UnbindBrandInfo info);
    void clearViews();
    View onDeviceDetailViewRefresh(View view, Appliance appliance, int index);
    View onChooseDeviceViewRefresh(View view, List<Appliance> appliance);
    View onDeviceListViewRefresh(View view, DeviceListPayload payload);
    View onDeviceListViewRefresh(View view, List<Appliance> appliance);
    void showLoading(Context context);
    void hideLoading();
    void onDeviceListNextPage();
    void onDeviceListPrevPage();
}
