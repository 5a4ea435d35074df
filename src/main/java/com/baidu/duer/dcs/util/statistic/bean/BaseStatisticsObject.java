/*
 * Holds the common fields of a statistics record and fills in the device and app fields when it is
 * constructed. The constructor reads the OS version, brand, model, app version and a device ID
 * through helper utilities, and maps the current network type to a short code. The remaining
 * fields keep their defaults until a caller sets them. Fields marked with JSONField are written
 * under the given snake_case keys when fastjson serializes the object.
 */
package com.baidu.duer.dcs.util.statistic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.DeviceUtil;
import com.baidu.duer.dcs.util.util.NetWorkUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;

import java.io.Serializable;

/**
 * 统计类
 * Statistics DCS Client
 */
public class BaseStatisticsObject implements Serializable {

    public static final String TAG = "DCSStatistics";

    /**
     * The constructor leaves this at 0, and callers must set type, channel, from, clientId, appid,
     * the location fields and city.
     */
    public int type;

    /**
     * 渠道号,	ota渠道号/非ota渠道号
     */
    public String channel = "";

    public String from = "";

    @JSONField(name = "client_id")
    public String clientId = "";

    public String appid = "";

    /**
     * Android,iOS等
     */
    @JSONField(name = "operation_system")
    public String operationSystem = "";

    /**
     * 操作系统版本号
     */
    @JSONField(name = "operation_system_version")
    public String operationSystemVersion = "";

    /**
     * “小米”、“HTC”等
     */
    @JSONField(name = "device_brand")
    public String deviceBrand = "";

    /**
     * “尖叫100”、“HD mini G2”等
     */
    @JSONField(name = "device_model")
    public String deviceModel = "";

    /**
     * Android渠道
     */
    @JSONField(name = "channel_ctag")
    public String channelCtag = "";

    /**
     * Android渠道
     */
    @JSONField(name = "channel_from")
    public String channelFrom = "";

    /**
     * 定位系统	gps/na（网络定位）
     */
    @JSONField(name = "location_system")
    public String locationSystem = "";

    /**
     * 经度
     */
    public double lo = 0.00;

    /**
     * 纬度
     */
    public double la = 0.00;

    public String city = "";

    /**
     * SDK版本号,格式为x.x.x.x-xxxx
     */
    @JSONField(name = "sdk_version")
    public String sdkVersion = "";

    @JSONField(name = "app_version")
    public String appVersion = "";

    /**
     * Filled from CommonUtil.getDeviceUniqueID, and stdcuid is given the same value.
     */
    public String cuid = "";

    public String stdcuid = "";

    @JSONField(name = "net_type")
    public String networkType = "";

    public BaseStatisticsObject() {
        operationSystem = "android";
        operationSystemVersion = DeviceUtil.getBuildVersion();
        deviceBrand = DeviceUtil.getPhoneBrand();
        deviceModel = DeviceUtil.getPhoneModel();
        // A fixed string in the x.x.x.x-xxxx form, not read from the build.
        sdkVersion = "1.7.6.0-4691";
        appVersion = DeviceUtil.getVersionName(SystemServiceManager.getAppContext());
        cuid = CommonUtil.getDeviceUniqueID();
        stdcuid = cuid;
        // This local shadows the field and is copied to this.networkType only after the
        // comparisons: "WIFI" gives "1_0" and "3G" gives "3_0", while any unmatched APN string
        // leaves an empty code.
        String networkType = "";
        String networkApnType = NetWorkUtil.getNetworkAPNType(SystemServiceManager.getAppContext());
        if (networkApnType.equals("WIFI")) {
            networkType = "1_0";
        } else if (networkApnType.equals("2G")) {
            networkType = "2_0";
        } else if (networkApnType.equals("3G")) {
            networkType = "3_0";
        } else if (networkApnType.equals("4G")) {
            networkType = "4_0";
        }
        this.networkType = networkType;
    }

}
