/*
 * Wraps the syncclient SyncEntry as a lazily created singleton that exposes vehicle identifiers,
 * signing parts, account updates, event tracking and push-message listeners. One of the init
 * overloads must be called first: it stores the SyncEntry instance and starts its initialisation,
 * and on success asks ActivateManager to send its activation message. Until init has run,
 * mSyncEntry is null. In that state the string getters return "" and the event, account and
 * listener calls do nothing. Values that look secret (AK, sign prefix and suffix, bduss) are
 * logged only as "***" or as an empty string.
 */
package com.baidu.che.codriver.util;

import android.content.Context;

import com.baidu.che.codriver.active.ActivateManager;
import com.baidu.xiaoduos.syncclient.EventType;
import com.baidu.xiaoduos.syncclient.OnPushMessageListener;
import com.baidu.xiaoduos.syncclient.SyncEntry;

/**
 * (1)初始化
 * (2)发送埋点
 */
public class OSUuidManager {

    private static final String TAG = OSUuidManager.class.getSimpleName();
    /**
     * Set by init as soon as initialisation starts, not when it succeeds, so calls made before the
     * callback already reach the SyncEntry. It stays null if init is never called.
     */
    private SyncEntry mSyncEntry;

    private OSUuidManager() {
    }

    /**
     * Holder class: the JVM creates the instance the first time getInstance touches it, exactly
     * once and thread-safely, without explicit locking.
     */
    private static class SingletonHolder {
        private static final OSUuidManager instance = new OSUuidManager();
    }

    public static OSUuidManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null , please check!");
        }

        // Stored before SyncEntry.init is called, so the getters can use the instance even while
        // initialisation is still pending.
        mSyncEntry = SyncEntry.getInstance();
        mSyncEntry.init(context, new SyncEntry.InitCallback() {
            @Override
            public void onSuccess() {
                // This overload ignores failure; no activation message is sent in that case.
                ActivateManager.getInstance().sendActivateMsg();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 初始化，成功后通过回调返回uuid
     */
    public void init(Context context, final OSCallBack callBack) {
        if (context == null) {
            throw new IllegalArgumentException("context is null , please check!");
        }
        mSyncEntry = SyncEntry.getInstance();
        mSyncEntry.init(context, new SyncEntry.InitCallback() {
            @Override
            public void onSuccess() {
                // Reads the UUID only after success and hands it to the caller before the
                // activation message is sent.
                String uuid = mSyncEntry.getUUID();
                LogUtil.d(TAG, "OS#uuid:" + uuid);
                callBack.onSuccess(uuid);
                ActivateManager.getInstance().sendActivateMsg();
            }

            @Override
            public void onFailure() {
                LogUtil.e(TAG, "remote service connect failure , please check!");
                // On failure only the caller is told; no activation message is sent.
                callBack.onFailure();
            }
        });
    }

    public boolean isXiaoduOS() {
        // Asks the SyncEntry singleton directly rather than mSyncEntry, so this works even before
        // init.
        boolean isOs = SyncEntry.getInstance().isXiaoduOS();
        LogUtil.d(TAG, "isOs:" + isOs);
        return isOs;
    }

    /**
     * 获取车机uuid接口
     */
    public String getCuid() {
        String uuid = "";
        // Like the getters below, returns "" when init has not run; otherwise it returns whatever
        // SyncEntry gives back and logs it as is.
        if (mSyncEntry != null) {
            uuid = mSyncEntry.getUUID();
        }
        LogUtil.d(TAG, "OS#uuid:" + uuid);
        return uuid;
    }

    /**
     * 获取车机车辆识别码
     */
    public String getCarVin() {
        String vin = "";
        if (mSyncEntry != null) {
            vin = mSyncEntry.getVIN();
        }
        LogUtil.d(TAG, "vin:" + vin);
        return vin;
    }

    /**
     * 获取deviceId
     */
    public String getDeviceId() {
        String deviceId = "";
        if (mSyncEntry != null) {
            deviceId = mSyncEntry.getDeviceID();
        }
        LogUtil.d(TAG, "OS#deviceId:" + deviceId);
        return deviceId;
    }

    /**
     * 获取Ak
     */
    public String getAK() {
        String ak = "";
        if (mSyncEntry != null) {
            ak = mSyncEntry.getAK();
        }
        // Only whether an AK exists is logged: a non-empty key shows as "***".
        LogUtil.d(TAG, "OS#Ak:" + (ak == null || ak.isEmpty() ? "" : "***"));
        return ak;
    }

    /**
     * 获取Cn
     */
    public String getCN() {
        String cn = "";
        if (mSyncEntry != null) {
            cn = mSyncEntry.getCN();
        }
        LogUtil.d(TAG, "OS#Cn:" + cn);
        return cn;
    }

    /**
     * 获取签名前缀-RELEASE
     */
    public String getSignPrefix() {
        // Defaults to the release prefix by passing false.
        return getSignPrefix(false);
    }

    /**
     * 获取签名前缀
     *
     * @param isDebug true:debug环境  false:release环境
     */
    public String getSignPrefix(boolean isDebug) {
        String signPrefix = "";
        if (mSyncEntry != null) {
            signPrefix = mSyncEntry.getSignPrefix(isDebug);
        }
        LogUtil.d(TAG, "OS, isSandbox:" + isDebug + " ; signPrefix:"
                + (signPrefix == null || signPrefix.isEmpty() ? "" : "***"));
        return signPrefix;
    }

    /**
     * 获取签名后缀-RELEASE
     */
    public String getSignSuffix() {
        // Defaults to the release suffix by passing false.
        return getSignSuffix(false);
    }

    /**
     * 获取签名后缀
     *
     * @param isDebug true:debug环境  false:release环境
     */
    public String getSignSuffix(boolean isDebug) {
        String signSuffix = "";
        if (mSyncEntry != null) {
            signSuffix = mSyncEntry.getSignSuffix(isDebug);
        }
        LogUtil.d(TAG, "OS#isSandbox:" + isDebug + " ; signSuffix:"
                + (signSuffix == null || signSuffix.isEmpty() ? "" : "***"));
        return signSuffix;
    }

    /**
     * 账户信息更新
     *
     * @param packageName 调用方包名
     * @param uuid        设备号
     * @param bduss       bduss
     */
    public void updateAccountInfo(String packageName, String uuid, String bduss) {
        // Package name and uuid are logged in clear, but bduss only as "***" when present.
        LogUtil.d(TAG, "packageName:" + packageName + "; uuid:" + uuid + "; bduss:"
                + (bduss == null || bduss.isEmpty() ? "" : "***"));
        if (mSyncEntry != null) {
            mSyncEntry.updateAccountInfo(packageName, uuid, bduss);
        }
    }

    /**
     * 埋点接口
     *
     * @param errorCode 错误码
     * @param eventType 事件类型，参照EventType
     */
    public void onEvent(int errorCode, EventType eventType) {
        // Logged even when init has not run, but forwarded only once mSyncEntry exists.
        LogUtil.d(TAG, "event:" + errorCode + "; type:" + eventType);
        if (mSyncEntry != null) {
            mSyncEntry.onEvent(errorCode, eventType);
        }
    }

    /**
     * @param errorCode 错误码, 例如"1000201"，数字以字符串格式传入
     * @param eventType 事件类型，参照EventType
     */
    public void onEvent(String errorCode, EventType eventType) {
        // Takes the code as text, for example "1000201", and passes it through unchanged.
        LogUtil.d(TAG, "event:" + errorCode + "; type:" + eventType);
        if (mSyncEntry != null) {
            mSyncEntry.onEvent(errorCode, eventType);
        }
    }

    /**
     * 埋点接口
     *
     * @param errorCode  错误码
     * @param eventType  事件类型，参照EventType
     * @param attachment 自定义参数, 例如：json格式"{name:xiaodu}"
     */
    public void onEvent(int errorCode, EventType eventType, String attachment) {
        LogUtil.d(TAG, "eventId: " + errorCode + "; type: " + eventType + "; attachment: " + attachment);
        if (mSyncEntry != null) {
            mSyncEntry.onEvent(errorCode, eventType, attachment);
        }
    }

    /**
     * 埋点接口
     *
     * @param errorCode      错误码, 例如"1000101"，数字以字符串格式传入
     * @param eventType      事件类型，参照EventType
     * @param attachment     自定义参数, 例如：json格式"{name:xiaodu}"
     **/
    public void onEvent(String errorCode, EventType eventType, String attachment) {
        LogUtil.d(TAG, "eventId: " + errorCode + "; type: " + eventType + "; attachment: " + attachment);
        if (mSyncEntry != null) {
            mSyncEntry.onEvent(errorCode, eventType, attachment);
        }
    }

    /**
     * 埋点接口
     *
     * @param errorCode  错误码
     * @param eventType  事件类型，参照EventType
     * @param attachment 自定义参数, 例如：json格式"{name:xiaodu}"
     */
    public void onPageEvent(int errorCode, EventType eventType, String attachment) {
        LogUtil.d(TAG, "eventId: " + errorCode + "; type: " + eventType + "; attachment: " + attachment);
        if (mSyncEntry != null) {
            // Page events go through the same SyncEntry.onEvent call as plain events; only the
            // method name differs.
            mSyncEntry.onEvent(errorCode, eventType, attachment);
        }
    }

    /**
     * 埋点接口
     *
     * @param errorCode      错误码, 例如"1000101"，数字以字符串格式传入
     * @param eventType      事件类型，参照EventType
     * @param attachment     自定义参数, 例如：json格式"{name:xiaodu}"
     **/
    public void onPageEvent(String errorCode, EventType eventType, String attachment) {
        LogUtil.d(TAG, "eventId: " + errorCode + "; type: " + eventType + "; attachment: " + attachment);
        if (mSyncEntry != null) {
            mSyncEntry.onEvent(errorCode, eventType, attachment);
        }
    }

    /**
     * 添加推送消息监听器
     *
     * @param packageName 调用方包名
     * @param listener    消息监听器
     */
    public void addPushMessageListener(String packageName, OnPushMessageListener listener) {
        // Before init the listener is not registered, and a later init does not register it
        // afterwards.
        if (mSyncEntry != null) {
            mSyncEntry.addPushMessageListener(packageName, listener);
        }
    }

    /**
     * 删除推送消息监听器
     *
     * @param packageName 调用方包名
     * @param listener    消息监听器
     */
    public void removePushMessageListener(String packageName, OnPushMessageListener listener) {
        if (mSyncEntry != null) {
            mSyncEntry.removePushMessageListener(packageName, listener);
        }
    }

    /**
     * Receives the outcome of init(Context, OSCallBack): onSuccess with the UUID read right after
     * initialisation, or onFailure when SyncEntry reports failure.
     */
    public interface OSCallBack {
        void onSuccess(String uuid);

        void onFailure();
    }

}
