/*
 * Holds the common client and device metadata attached to statistics events and serializes it to
 * JSON. The constructor stores the caller's identity and coordinate-system values and reads the
 * OS, device, app version and unique-ID values from utility classes at construction time. Rom and
 * serial fields start empty and are filled afterwards through setters. toJson always writes ten
 * core keys, adding the rom fields and the serial only when they are non-empty.
 */
package com.baidu.duer.dcs.framework.ces;

import android.text.TextUtils;

import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.DeviceUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonInfo {
    /**
     * client端标识
     */
    public String from = "";

    public String clientId = "";
    /**
     * 设备位置用的坐标系统类型
     */
    public String locationSystem = "";

    /**
     * 唯一设备ID
     */
    public String deviceId = "";

    /**
     * 应用版本号
     */
    public String appVersion = "";

    /**
     * 操作系统名称
     */
    public String operationSystem = "";

    /**
     * 操作系统版本号
     */
    public String operationSystemVersion = "";

    /**
     * 设备厂商名
     */
    public String deviceBrand = "";

    /**
     * 设备型号
     */
    public String deviceModel = "";

    /**
     * SDK版本号
     */
    public String sdkVersion = "";

    /**
     * Stays empty unless setDeviceSn is called, in which case device_sn is written only if the new
     * value is non-empty.
     */
    public String deviceSn = "";

    public String romType = "";

    public String romName = "";

    public String romVersion = "";

    /**
     * appVersion is read here through the app context held by SystemServiceManager, so that
     * context must already be set.
     */
    public CommonInfo(String from, String clientId, String geoSystem) {
        this.from = from;
        this.clientId = clientId;
        this.locationSystem = geoSystem;
        operationSystem = "android";
        operationSystemVersion = DeviceUtil.getBuildVersion();
        deviceBrand = DeviceUtil.getPhoneBrand();
        deviceModel = DeviceUtil.getPhoneModel();
        // The SDK version is a fixed literal, not read at runtime.
        sdkVersion = "1.7.6.0-4691";
        deviceId = CommonUtil.getDeviceUniqueID();
        appVersion = DeviceUtil.getVersionName(SystemServiceManager.getAppContext());
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null from or clientId leaves
            // that key out of the output.
            json.put("from", from);
            json.put("client_id", clientId);
            json.put("location_system", locationSystem);
            json.put("device_id", deviceId);
            json.put("sdk_version", sdkVersion);
            json.put("app_version", appVersion);
            json.put("operation_system", operationSystem);
            json.put("operation_system_version", operationSystemVersion);
            json.put("device_brand", deviceBrand);
            json.put("device_model", deviceModel);
            // TextUtils.isEmpty treats null and "" alike, so setRom with null values also omits
            // these keys.
            if (!TextUtils.isEmpty(romType)) {
                json.put("rom_type", romType);
            }
            if (!TextUtils.isEmpty(romName)) {
                json.put("rom_name", romName);
            }
            if (!TextUtils.isEmpty(romVersion)) {
                json.put("rom_version", romVersion);
            }
            if (!TextUtils.isEmpty(deviceSn)) {
                json.put("device_sn", deviceSn);
            }
        } catch (JSONException e) {
            // If a put fails, the partly filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    /**
     * All three rom values are overwritten together, with no validation, and each is written by
     * toJson only if non-empty.
     */
    public void setRom(String romType, String romName, String romVersion) {
        this.romType = romType;
        this.romName = romName;
        this.romVersion = romVersion;
    }
}
