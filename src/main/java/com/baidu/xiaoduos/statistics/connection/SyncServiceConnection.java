/*
 * Handles the binding to a sync service and turns it into the analytics header. When the service
 * connects, the binder is wrapped as ISyncManager and queried for UUID, device ID and VIN. Those
 * values are checked through a HeadBean, collected into a string map with channel, user, IMEI and
 * public-key entries, and handed to DataStatistics.onHeadEvent before the callback is told of
 * success. A failed precondition or a disconnect goes through onServiceUnavailable instead, which
 * drops the binder and reports failure. syncManager is shared state: the getters depend on
 * onServiceConnected having set it first.
 */
package com.baidu.xiaoduos.statistics.connection;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.xiaoduos.statistics.data.HeadBean;
import com.baidu.xiaoduos.statistics.util.LogUtils;
import com.baidu.xiaoduos.statistics.util.SystemUtils;
import com.baidu.xiaoduos.syncservice.ISyncManager;

import java.util.HashMap;
import java.util.Map;

public class SyncServiceConnection extends BaseServiceConnection implements ServiceConnection
{
    /**
     * Null until onServiceConnected runs and set back to null by onServiceUnavailable; every
     * getter checks it before a remote call.
     */
    private ISyncManager syncManager = null;
    private Application mApplication;

    /**
     * Package-private. The callback field is inherited from BaseServiceConnection and is used by
     * both the success and the fail paths.
     */
    SyncServiceConnection(Application application, ConnectionCallback callback)
    {
        this.mApplication = application;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        // This must come before the getters below, since each of them returns an empty string
        // while syncManager is null.
        syncManager = ISyncManager.Stub.asInterface(service);
        LogUtils.error("connected to sync service: mSyncService =  " + syncManager);

        Map<String, String> params = null;
        String uuid = getUUID();
        // buildParams later parses this value with Long.parseLong, so it has to be a numeric
        // string or a NumberFormatException is thrown there.
        String channelId = SystemUtils.getOrientationTag(mApplication);
        String deviceId = getDeviceID();
        String vin = getVIN();
        String ak = "";
        LogUtils.error("uuid=" + uuid + "");

        // Success needs both uuid and ak to be non-empty; if either is empty the connection is
        // treated as unavailable and onFail is called.
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(ak))
        {
            // IllegalArgumentException from the length and emptiness checks, and
            // NumberFormatException from the channel parse, are not caught here. They leave the
            // method before onHeadEvent, onSuccess and linkDeath run.
            params = buildParams(uuid, ak, channelId, deviceId, vin, "");
            addPublicKey(ak, params);
            DataStatistics.getInstance().onHeadEvent(params);
            callback.onSuccess();
        }
        else
        {
            onServiceUnavailable();
        }

        // Runs after both branches and receives the raw service binder, even when the else branch
        // has already cleared syncManager.
        linkDeath(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        // A disconnect takes the same path as a failed connection, so the callback receives
        // onFail.
        onServiceUnavailable();
    }

    /**
     * Get the UUID parameter:
     */
    private String getUUID()
    {
        // Stays empty when there is no manager or the remote call throws RemoteException, and the
        // caller then takes the fail branch.
        String uuid = "";
        if (syncManager != null)
        {
            try
            {
                uuid = syncManager.getUUID();
            }
            catch (RemoteException e)
            {
                LogUtils.logException(e);
            }
        }
        else
        {
            LogUtils.warn("mSyncService = null");
        }
        return uuid;
    }

    /**
     * Get the device ID parameter:
     */
    private String getDeviceID()
    {
        String deviceId = "";
        if (syncManager != null)
        {
            try
            {
                deviceId = syncManager.getDeviceID();
            }
            catch (Exception e)
            {
                LogUtils.logException(e);
            }
        }
        else
        {
            LogUtils.warn("mSyncService = null");
        }
        return deviceId;
    }

    /**
     * Get the Vehicle Identification Number parameter:
     */
    private String getVIN()
    {
        String vin = "";
        if (syncManager != null)
        {
            try
            {
                vin = syncManager.getVIN();
            }
            catch (RemoteException e)
            {
                LogUtils.logException(e);
            }
        }
        else
        {
            LogUtils.warn("mSyncService = null");
        }
        return vin;
    }

    /**
     * Build the map which contains all parameters of the callback in SyncService.
     *
     * @param uuid
     * @param ak
     * @param channelId
     * @param deviceId
     * @param vin
     * @param pass_user_id
     * @return Returns a map includes <parameter name, parameter value>
     */
    private Map<String, String> buildParams(String uuid, String ak, String channelId, String deviceId, String vin, String pass_user_id)
    {
        // checkLength rejects null or empty values and values over a limit: OS version 50, channel
        // ID 20, device ID 50, VIN 64, UUID 50. For example, a 51-character UUID throws. The
        // channel ID is checked as the parsed long turned back into text, so "007" is measured as
        // "7".
        validateEvent(new HeadBean.HeadBeanBuilder().setAk(ak)
                .setChannelId(Long.parseLong(channelId))
                .setDataStrategy(0)
                .setDeviceId(deviceId)
                .setOsVersion(Build.VERSION.RELEASE)
                .setPassUserId("")
                .setUuid(uuid)
                .setVin(vin)
                .build());

        // The map stores channelId as the original string, not the parsed long.
        Map<String, String> params = new HashMap<String, String>();
        params.put("", ak);

        params.put("uuid", uuid);

        params.put("channel_id", channelId);

        params.put("device_id", deviceId);

        params.put("", vin);

        params.put("user_id", pass_user_id);

        // getIMEI returns "-1" when app-info upload is disabled or phone-state permission is
        // missing.
        params.put("imei", SystemUtils.getIMEI(mApplication));

        return params;
    }

    /**
     * Put the client public key into the map as the value of parameter "public_key_for_client".
     * The key must not be empty unless ak is empty.
     *
     * @param ak
     * @param params
     */
    private void addPublicKey(String ak, Map<String, String> params)
    {
        String publicKeyForClient = SystemUtils.getPublicKey();
        // The public key must be non-empty only when ak is not the empty string; otherwise it is
        // stored without any check.
        if (!"".equals(ak))
        {
            checkNotEmpty(publicKeyForClient, "");
        }
        params.put("public_key_for_client", publicKeyForClient);
    }

    private void validateEvent(HeadBean headBean)
    {
        String headBeanName = headBean.getClass().getSimpleName();
        checkLength(headBean.getOsVersion(), headBeanName + ".getOsVersion()", 50);
        checkLength(headBean.getChannelId() + "", headBeanName + ".getChannelId()", 20);
        checkLength(headBean.getDeviceId(), headBeanName + ".getDeviceId()", 50);
        checkLength(headBean.getVin(), headBeanName + "", 64);
        checkLength(headBean.getChannelId() + "", headBeanName + ".getChannelId()", 20);
        checkLength(headBean.getUUID(), headBeanName + ".getUUID()", 50);
    }

    /**
     * checkNotEmpty runs first, so value.length() is never reached with a null value.
     */
    private void checkLength(String value, String name, int length)
    {
        checkNotEmpty(value, name);
        if (value.length() > length)
        {
            throw new IllegalArgumentException("parameter is null or has more than " + length + " characters which is not permitted!");
        }
    }

    private void checkNotEmpty(String value, String name)
    {
        // TextUtils.isEmpty is true for both null and zero-length strings.
        if (TextUtils.isEmpty(value))
        {
            throw new IllegalArgumentException(name + " is empty which is not valid!");
        }
    }

    @Override
    protected void onServiceUnavailable()
    {
        // The null check lets this run twice (for example, after the fail branch and then a
        // disconnect) without calling asBinder on null; onFail is still called each time.
        if (syncManager != null)
        {
            unlinkDeath(syncManager.asBinder());
            syncManager = null;
        }

        callback.onFail();
    }
}
