/*
 * Collects the device model, an OS label, the brand and a VM flag from android.os.Build and system
 * properties, plus a device id from DeviceId. load fills everything except the device id.
 * getDeviceId fetches the id itself and then calls load. The other getters reload through the
 * context cached by SysOSAPIv2 while their field is empty.
 */
package com.baidu.platform.comapi.util.sysinfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.android.common.util.DeviceId;
import com.baidu.platform.comapi.util.SysOSAPIv2;

/**
 * 设备信息, 终端型号,操作系统类型, SDK版本号, 设备编号等
 */
public class DeviceInfo implements InfoProvider {
    private String model;
    private String osVersion;
    private String brand;
    private String vmFlag;
    private String deviceId;

    /**
     * 加载设备信息
     */
    @Override
    public void load(Context context) {
        model = android.os.Build.MODEL;
        // E.g. SDK level 29 gives "Android29", with no space.
        osVersion = "Android" + android.os.Build.VERSION.SDK_INT;
        brand = android.os.Build.BRAND == null ? "" : android.os.Build.BRAND;
        String str = System.getProperty("java.vm.version");
        // The flag is "1" when java.vm.version starts with "2" (e.g. "2.1.0"), and "0" otherwise,
        // including when the property is missing.
        if (str != null && str.startsWith("2")) {
            vmFlag = "1";
        } else {
            vmFlag = "0";
        }
    }

    /**
     * 获取终端品牌
     */
    public String getBrand() {
        // Brand is checked only against null, because load stores "" rather than null when
        // Build.BRAND is missing.
        if (brand == null) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }

        return brand;
    }

    public String getModel() {
        if (TextUtils.isEmpty(model)) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }

        return model;
    }

    public String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }

        return osVersion;
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceId.getDeviceID(SysOSAPIv2.getInstance().getCachedContext());
            load(SysOSAPIv2.getInstance().getCachedContext());
        }
        return deviceId;
    }

    /**
     * 获取Davlik类型
     */
    public String getVmFlag() {
        if (TextUtils.isEmpty(vmFlag)) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }
        return vmFlag;
    }

}
