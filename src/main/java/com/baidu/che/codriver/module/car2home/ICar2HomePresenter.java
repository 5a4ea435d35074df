/*
 * Presenter contract for the home device pages, with page switching from GalderaPageSwitchable: it
 * shows the list, choice, detail, empty and unbind views, registers page control while the list
 * page is loaded and returns the current device list.
 */
package com.baidu.che.codriver.module.car2home;

import android.view.View;

import com.baidu.che.codriver.widget.GalderaPageSwitchable;
import com.baidu.che.codriver.module.car2home.payload.Appliance;

import java.util.List;

public interface ICar2HomePresenter extends GalderaPageSwitchable
{
    int SOURCE_DEFAULT = 0;
    int SOURCE_VOICE = 1;
    String KEY_SOURCE_TYPE = "source_type";

    void registerPageControl();
    void unregisterPageControl();
    void showDeviceChooseListView(List<Appliance> appliances);
    void showDeviceListView(List<Appliance> appliances, boolean update);
    void showDeviceListView(boolean update);
    void showDeviceDetailView(View view, Appliance appliances, int index);
    void refreshDeviceDetailView(Appliance appliance);
    void openDeviceListView(List<Appliance> devices);
    void showUnbindBrandView();
    void showEmptyDeviceView();
    List<Appliance> getDeviceList();
}
