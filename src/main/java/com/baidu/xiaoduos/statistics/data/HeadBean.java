/*
 * Carries the public parameters sent with statistics data, mapped to snake_case JSON keys through
 * Gson's @SerializedName, so the wire name comes from the annotation and not the field name
 * (dataStrategy is written as "data_type"). Instances come either from HeadBeanBuilder, which
 * collects values and copies them into a new object in build(), or from Gson when reading JSON.
 * Once built, the object exposes only getters, so its values are fixed after construction.
 */
package com.baidu.xiaoduos.statistics.data;

import com.google.gson.annotations.SerializedName;

/**
 * 公参信息
 *
 */

public class HeadBean {
    /**
     * 操作系统版本号
     */
    @SerializedName("os_version")
    private String osVersion;
    /**
     * 数据策略
     */
    @SerializedName("data_type")
    private int dataStrategy;
    /**
     * 渠道号
     */
    @SerializedName("channel_id")
    private long channelId;
    /**
     * AK
     */
    @SerializedName("ak")
    private String mAk;
    /**
     * 设备ID
     */
    @SerializedName("device_id")
    private String mDeviceId;
    /**
     * 车辆识别码
     */
    @SerializedName("vin")
    private String vin;
    /**
     * 操作系统类型
     */
    @SerializedName("os")
    private int osType;
    /**
     * UUID
     */
    @SerializedName("uuid")
    private String mUUID;
    /**
     * Pass用户ID
     */
    @SerializedName("pass_userid")
    private String passUserId;
    /**
     * imei
     */
    @SerializedName("imei")
    private String mImei;

    /**
     * Private, so code outside the class gets instances only from HeadBeanBuilder.build(); Gson
     * can still use it reflectively when deserializing.
     */
    private HeadBean() {

    }

    /**
     * The builder has no setter for osType, so it stays 0 on built instances and is only filled
     * when Gson reads an "os" key.
     */
    public int getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getDataStrategy() {
        return dataStrategy;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getAk() {
        return mAk;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getVin() {
        return vin;
    }

    public String getUUID() {
        return mUUID;
    }

    public String getPassUserId() {
        return passUserId;
    }

    /**
     * Unset builder fields keep Java defaults: null for strings and 0 for dataStrategy and
     * channelId, and Gson's default toJson leaves null fields out of the output.
     */
    public static class HeadBeanBuilder {
        private String osVersion;
        private int dataStrategy;
        private long channelId;
        private String mAk;
        private String mDeviceId;
        private String vin;
        private String passUserId;
        private String mImei;
        private String mUUID;

        public HeadBeanBuilder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public HeadBeanBuilder setDataStrategy(int dataStrategy) {
            this.dataStrategy = dataStrategy;
            return this;
        }

        public HeadBeanBuilder setChannelId(long channelId) {
            this.channelId = channelId;
            return this;
        }

        public HeadBeanBuilder setAk(String ak) {
            mAk = ak;
            return this;
        }

        public HeadBeanBuilder setDeviceId(String deviceId) {
            mDeviceId = deviceId;
            return this;
        }

        public HeadBeanBuilder setVin(String vin) {
            this.vin = vin;
            return this;
        }

        public HeadBeanBuilder setUuid(String uuid) {
            mUUID = uuid;
            return this;
        }

        public HeadBeanBuilder setPassUserId(String passUserId) {
            this.passUserId = passUserId;
            return this;
        }

        public HeadBeanBuilder setImei(String imei) {
            mImei = imei;
            return this;
        }

        /**
         * Each call copies the current builder values into a fresh object, so later setter calls
         * on the same builder do not change instances already returned.
         */
        public HeadBean build() {
            HeadBean headBean = new HeadBean();
            headBean.osVersion = osVersion;
            headBean.dataStrategy = dataStrategy;
            headBean.channelId = channelId;
            headBean.mAk = mAk;
            headBean.mDeviceId = mDeviceId;
            headBean.vin = vin;
            headBean.mUUID = mUUID;
            headBean.passUserId = passUserId;
            headBean.mImei = mImei;
            return headBean;
        }
    }

    @Override
    public String toString() {
        // The output includes identifiers such as device ID, VIN, UUID, user ID and IMEI in plain
        // form.
        return "HeadBean, mOsType:" + osType + " mOsVersion:" + osVersion + " mDataStrategy:" + dataStrategy
                + " mChannelId:" + channelId + " mAk:" + mAk + " mDeviceId:" + mDeviceId + " mVin:" + vin
                + " mUUID:" + mUUID + " mPassUserId:" + passUserId + " mImei:" + mImei;
    }
}
