/*
 * Callbacks that deliver a found device list, a device update or unbind brand info, each with an
 * error number beside its payload.
 */
package com.baidu.che.codriver.module.car2home;

import com.baidu.che.codriver.module.car2home.payload.DeviceListPayload;
import com.baidu.che.codriver.module.car2home.payload.UnbindBrandInfo;

public interface IDeviceListener
{
    void onDeviceListFind(int errno, DeviceListPayload payload, boolean fromMassage);
    void onDeviceUpdate(int errno, DeviceListPayload payload, boolean fromMassage);
    void onGetUnbindBrandInfo(int errno, UnbindBrandInfo info);
}
