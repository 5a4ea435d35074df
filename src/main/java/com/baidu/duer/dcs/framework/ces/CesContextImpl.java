/*
 * Supplies the event-statistics library with its context. Upload URLs come from HttpConfig, and
 * debug mode and sampling are both switched off. Static client and device metadata and per-call
 * location data are built as JSON from the SDK instance passed in at construction. A fresh
 * CesUploader is created on each request. Both info methods return null while the SDK's framework
 * or its location object is unavailable.
 */
package com.baidu.duer.dcs.framework.ces;

import android.text.TextUtils;

import com.baidu.duer.dcs.ces.event.ICESContext;
import com.baidu.duer.dcs.ces.event.ICESUploader;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.util.http.HttpConfig;

import org.json.JSONObject;

public class CesContextImpl implements ICESContext {

    private DcsSdkImpl dcsSdk;

    /**
     * The SDK instance is required because every info method reads client, builder and location
     * data through it.
     */
    public CesContextImpl(DcsSdkImpl dcsSdkImpl) {
        if (dcsSdkImpl == null) {
            throw new IllegalArgumentException("CESContextImpl: Context Or DcsSdk MUST NOT be null.");
        }
        this.dcsSdk = dcsSdkImpl;
    }

    /**
     * CES是否是debug模式
     */
    @Override
    public boolean isCesDebug() {
        return false;
    }

    @Override
    public String getABTestExpInfos() {
        // No A/B-test experiment info is reported, so an empty string is returned.
        return "";
    }

    /**
     * CES统计的url地址
     *
     * @return String
     */
    @Override
    public String getCESUploadUrl() {

        return HttpConfig.URL_STATISTICS;
    }

    /**
     * CES统计的IP url地址
     *
     * @return String
     */
    @Override
    public String getCESUploadIpUrl() {
        return HttpConfig.URL_IP_STATISTICS;
    }

    /**
     * 业务统计公共数据
     *
     * @return 返回json格式的数据
     */
    @Override
    public JSONObject getCommonInfo() {
        if (dcsSdk == null || dcsSdk.getFramework() == null || dcsSdk.getFramework().getLocation() == null) {
            return null;
        }

        Location.LocationHandler locationHandler = dcsSdk.getFramework().getLocation().getLocationHandler();
        // WGS84 in lower case is the default, kept whenever the handler, its coordinate system or
        // that system's string form is missing or empty.
        String geoSystem = Location.EGeoCoordinateSystem.WGS84.toString().toLowerCase();
        if (locationHandler != null && locationHandler.getGeoCoordinateSystem() != null) {
            String locationSystem = locationHandler.getGeoCoordinateSystem().toString();
            if (!TextUtils.isEmpty(locationSystem)) {
                geoSystem = locationSystem.toLowerCase();
            }
        }
        // The coordinate-system name is lower-cased on both paths, so the JSON value is always
        // lower case.
        CommonInfo commonInfo =
                new CommonInfo(dcsSdk.getFrom(), dcsSdk.getClientId(), geoSystem);
        // Rom and serial fields are set only when a builder exists; otherwise CommonInfo keeps
        // empty strings and toJson leaves those keys out.
        if (dcsSdk.getBuilder() != null) {
            commonInfo.setRom(dcsSdk.getBuilder().romType, dcsSdk.getBuilder().romName,
                    dcsSdk.getBuilder().romVersion);
            commonInfo.setDeviceSn(dcsSdk.getBuilder().getSynchronizeStateSn());
        }
        return commonInfo.toJson();
    }

    /**
     * 动态公共数据, 例如经纬度等数据
     *
     * @return 返回json格式的数据
     */
    @Override
    public JSONObject getDynamicCommonInfo() {
        if (dcsSdk == null || dcsSdk.getFramework() == null || dcsSdk.getFramework().getLocation() == null) {
            return null;
        }
        Location.LocationHandler locationHandler = dcsSdk.getFramework().getLocation().getLocationHandler();

        // A missing location handler still yields dynamic info, with longitude and latitude 0 and
        // an empty city.
        DynamicCommonInfo dynamicCommonInfo =
                new DynamicCommonInfo((locationHandler == null ? 0 : locationHandler.getLongitude()),
                        (locationHandler == null ? 0 : locationHandler.getLatitude()),
                        (locationHandler == null ? "" : locationHandler.getCity()));

        return dynamicCommonInfo.toJson();
    }

    /**
     * 根据添加的标记位，来决定是否采样当前事件
     *
     * @param flag 事件标记位
     * @return 是否采样该事件
     */
    @Override
    public boolean isSampled(String flag) {
        // Returns false for every flag, whatever its value.
        return false;
    }

    @Override
    public ICESUploader newCESUploaderInstance() {
        // A new uploader is made on each call, but its IP-fallback state is static and therefore
        // shared across instances.
        return new CesUploader();
    }
}
