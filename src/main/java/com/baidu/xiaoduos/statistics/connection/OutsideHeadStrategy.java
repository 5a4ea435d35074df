/*
 * Builds head parameters from caller-supplied injectors and pushes them through
 * DataStatistics.onHeadEvent. init checks the public key provider, reads every injector value
 * once, validates lengths, and adds the device IMEI and the public key before sending. While
 * DataStatistics has no analytics connection, it hands the map back through onHeadEvent2, which
 * merges it into a cache. onConnectSuccess2 replays the merged cache once the service connects.
 */
package com.baidu.xiaoduos.statistics.connection;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.xiaoduos.statistics.data.HeadBean;
import com.baidu.xiaoduos.statistics.util.LogUtils;
import com.baidu.xiaoduos.statistics.util.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class OutsideHeadStrategy implements HeadStrategy {
    /**
     * Accumulated head values. putAll lets later values overwrite earlier ones for the same key,
     * and the map is never cleared.
     */
    private Map<String, String> cachedHeadMap = new HashMap<>();
    private Application mApplication;
    private DataStatistics.AppInfoInjector appInfoInjector;
    private DataStatistics.HeadInfoInjector headInjector;
    private DataStatistics.PublicKeyProvider publicKeyProvider;


    public OutsideHeadStrategy(Application application,
                               DataStatistics.AppInfoInjector appInfoInjector,
                               DataStatistics.HeadInfoInjector headInjector,
                               DataStatistics.PublicKeyProvider publicKeyProvider) {
        this.mApplication = application;
        this.appInfoInjector = appInfoInjector;
        this.headInjector = headInjector;
        this.publicKeyProvider = publicKeyProvider;
    }

    @Override
    public void init() {
        setPublicKeyProvider(publicKeyProvider);
        reportHeadToSyncService();
    }

    private void reportHeadToSyncService() {
        LogUtils.error("connected to sync service...");

        Map<String, String> headMap = buildHeadMap(headInjector.getUUID(), headInjector.getAK(), headInjector.getChannelId(), headInjector.getDeviceID(), headInjector.getVIN(), headInjector.getUserId());

        // The key is added after validation, so no length limit applies to it.
        putPublicKey(headMap);
        DataStatistics.getInstance().onHeadEvent(headMap);
    }

    /**
     * 缓存头部参数，连接成功后再发送
     */
    @Override
    public void onHeadEvent2(Map<String, String> headMap) {
        LogUtils.debug("OutsideInjectorHeadStrategy onHeadService()...");
        // A null or empty map leaves the cache unchanged.
        if (null != headMap && headMap.size() > 0) {
            cachedHeadMap.putAll(headMap);
        }
    }

    @Override
    public DataStatistics.AppInfoInjector getAppInfoInjector() {
        return appInfoInjector;
    }

    @Override
    public Application getApplication() {
        return mApplication;
    }

    @Override
    public void onConnectSuccess2() {
        LogUtils.debug("onConnectSuccess() to AnalyticsService...");
        // The whole cache is sent even when empty. If there is still no connection, DataStatistics
        // passes it back to onHeadEvent2 and schedules a reconnect.
        DataStatistics.getInstance().onHeadEvent(cachedHeadMap);
    }

    private void setPublicKeyProvider(DataStatistics.PublicKeyProvider passwordInjector) {
        // A null provider throws; an empty key only logs a warning through checkNotEmpty.
        if (passwordInjector == null) {
            throw new IllegalArgumentException("passwordInjector==null is invalidate!");
        }

        String prefix = passwordInjector.getClass().getSimpleName();
        checkNotEmpty(passwordInjector.getPublicKey(), prefix + ".getPubKeyAnalytics()");
        publicKeyProvider = passwordInjector;
    }

    /**
     * An empty value only warns, but a value over maxLen throws; for example, a 65-character VIN
     * fails the 64 limit.
     */
    private void checkMaxLength(String param, String msg, int maxLen) {
        checkNotEmpty(param, msg);
        if (param != null && param.length() > maxLen) {
            throw new IllegalArgumentException(msg + "parameter is null or has more than " + maxLen + " characters which is not permitted!");
        }
    }

    private void checkNotEmpty(String param, String msg) {
        // Only logs a warning; it never throws.
        if (TextUtils.isEmpty(param)) {
            LogUtils.warn("Injector." + msg + " is empty which is not valid!");
        }
    }

    /**
     * A channel id that Long.parseLong cannot read, null included, becomes -1 in the bean, while
     * the map keeps the raw string. So "abc" is validated as "-1" but sent as "abc". An empty
     * userId is validated as "-1" but sent unchanged.
     */
    private Map<String, String> buildHeadMap(String uuid, String ak, String channelId, String deviceID, String votString, String userId) {
        Map<String, String> headParams = new HashMap<>();
        long channelIdNumber = -1;
        try {
            channelIdNumber = Long.parseLong(channelId);
        } catch (NumberFormatException e) {
        }
        HeadBean headBean = new HeadBean.HeadBeanBuilder()
                .setAk(ak)
                .setChannelId(channelIdNumber)
                .setDataStrategy(0)
                .setDeviceId(deviceID)
                .setOsVersion(Build.VERSION.RELEASE)
                .setPassUserId(TextUtils.isEmpty(userId) ? "-1" : userId)
                .setUuid(uuid)
                .setVin(votString)
                .build();
        // Checks run on the bean values. The parsed channel id must be at most 20 characters as
        // text, and an over-long field throws here, from init.
        validateHeadInfo(headBean);

        // 上传一堆数据给统计服务
        headParams.put("ak", ak);
        headParams.put("uuid", uuid);
        headParams.put("channel_id", channelId);
        headParams.put("device_id", deviceID);
        headParams.put("vin", votString);
        headParams.put("user_id", userId);
        // The IMEI from SystemUtils is added without length checks.
        headParams.put("imei", SystemUtils.getIMEI(mApplication));

        return headParams;
    }

    /**
     * 对 头部信息参数进行校验
     */
    private void validateHeadInfo(HeadBean headBean) {
        String prefix = headBean.getClass().getSimpleName();
        checkMaxLength(headBean.getOsVersion(), prefix + ".getOsVersion()", 50);
        checkMaxLength(Long.toString(headBean.getChannelId()), prefix + ".getChannelId()", 20);
        checkMaxLength(headBean.getDeviceId(), prefix + ".getDeviceId()", 50);
        checkMaxLength(headBean.getVin(), prefix + ".getVin()", 64);
        checkMaxLength(Long.toString(headBean.getChannelId()), prefix + ".getChannelId()", 20);
        checkMaxLength(headBean.getUUID(), prefix + ".getUUID()", 50);
        checkMaxLength(headBean.getPassUserId(), prefix + ".getPassUserId()", 30);
    }


    /**
     * 证书公钥
     */
    private void putPublicKey(Map<String, String> headParams) {
        // Reads the key from the provider again rather than reusing the value checked in
        // setPublicKeyProvider.
        headParams.put("public_key_for_client", publicKeyProvider.getPublicKey());
    }

}
