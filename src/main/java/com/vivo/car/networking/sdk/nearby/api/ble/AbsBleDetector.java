/*
 * Sends car scan configurations and lock and unlock timestamps to a BLE content provider, reads
 * the stored configurations back, and leaves the handling of discovered devices to subclasses.
 * Each write method checks its inputs and opens an unstable ContentProviderClient for one fixed
 * content URI. It then performs a single insert, delete or update and reports the outcome as a
 * boolean, logging provider-missing, unsupported and remote failures and returning false for them.
 * getConfigs rebuilds CarConfig objects from the query cursor. The pairing requester given to the
 * constructor is handed out by getCardOnClickListener, which substitutes a logging no-op when none
 * was supplied.
 */
package com.vivo.car.networking.sdk.nearby.api.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.car.networking.nearby.ble.IBleDetector;
import com.vivo.car.networking.sdk.nearby.api.PairingRequester;
import com.vivo.car.networking.sdk.util.Logger2;
import com.vivo.car.networking.sdk.util.ParcelUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBleDetector extends IBleDetector.Stub {
    private static final String TAG = "AbsBleDetector";
    /**
     * May be null; getCardOnClickListener then returns a fallback instead of this field.
     */
    private PairingRequester mClickListener;
    /**
     * Each URI selects one provider operation, and the same string is used both to acquire the
     * client and as the target of the call.
     */
    private static final String REGISTER = "content://com.vivo.car.networking.ble/register_config";
    private static final String UNREGISTER = "content://com.vivo.car.networking.ble/unregister_config";
    private static final String CLEARALL = "content://com.vivo.car.networking.ble/clear_all_config";
    private static final String UPDATE_LOCK_TIME = "content://com.vivo.car.networking.ble/update_lock_time";
    private static final String UPDATE_UNLOCK_TIME = "content://com.vivo.car.networking.ble/update_unlock_time";
    private static final String QUERY = "content://com.vivo.car.networking.ble/query_config";


    public AbsBleDetector(PairingRequester PairingRequester) {
        mClickListener = PairingRequester;
    }


    /**
     * Returns false below API 21, where ScanFilter is unavailable, and also when carUUID,
     * carTypeCode or scanFilter is missing, before any provider call is made.
     */
    public final boolean registerConfig(Context context, CarConfig config) {
        Logger2.trace(TAG, "registerConfig");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Logger2.d(TAG, "the version of phone is lower than LOLLIPOP");
            return false;
        }
        if (context == null || config == null) {
            Logger2.d(TAG, "register config or context is null");
            return false;
        }
        if (TextUtils.isEmpty(config.carUUID) || TextUtils.isEmpty(config.carTypeCode) || config.scanFilter == null) {
            Logger2.d(TAG, "carUUID or carTypeCode or scanFilter is null");
            return false;
        }
        ContentValues value = new ContentValues();
        // The filter is stored in marshalled Parcel form so getConfigs can rebuild it with
        // ScanFilter.CREATOR. The service UUID and MAC are added below as separate plain columns,
        // and only when they are present.
        value.put("scanfilter", ParcelUtil.marshall(config.scanFilter));
        value.put("carUUID", config.carUUID);
        value.put("RSSI", config.rssi);
        value.put("CUSTOM", config.customData);
        value.put("carTypeCode",config.carTypeCode);
        if (config.scanFilter.getServiceUuid() != null) {
            value.put("UUID", config.scanFilter.getServiceUuid().toString());
        }
        if (!TextUtils.isEmpty(config.scanFilter.getDeviceAddress())) {
            value.put("MAC", config.scanFilter.getDeviceAddress());
        }
        // The try-with-resources block closes the client on every path, including the early return
        // when no provider answers for the URI.
        try(ContentProviderClient providerClient = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(REGISTER))) {
            if (providerClient == null) {
                Logger2.d(TAG, "providerClient is null");
                return false;
            }
            // Success is reported without inspecting the Uri that insert returns.
            providerClient.insert(Uri.parse(REGISTER), value);
            Logger2.d(TAG, "registerConfig successfully!");
            return true;
        }catch(IllegalArgumentException ex)
        {
            // Every caught failure falls through to the final return false, and none is rethrown.
            Logger2.d(TAG, "register err, is carNetworking installed?" );
        }
        catch(UnsupportedOperationException e)
        {
            Logger2.e(TAG, "register err, is your package online?" );
        }
        catch(RemoteException e)
        {
            Logger2.e(TAG, "register err", e);
        }

        return false;
    }

    /**
     * Removes rows by carUUID, which is passed as the only selection argument with a null
     * selection, so the provider decides how to match it. Returns true only when at least one row
     * was deleted.
     */
    public final boolean unregisterConfig(Context context, CarConfig config) {
        Logger2.trace(TAG, "unregisterConfig");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Logger2.d(TAG, "the version of phone is lower than LOLLIPOP");
            return false;
        }
        if (context == null || config == null) {
            Logger2.d(TAG, "unregister config or context is null");
            return false;
        }
        if (TextUtils.isEmpty(config.carUUID)) {
            Logger2.d(TAG, "unregister uuid is null");
            return false;
        }
        try(ContentProviderClient providerClient = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(UNREGISTER))) {
            if (providerClient == null) {
                Logger2.d(TAG, "providerClient is null");
                return false;
            }
            if (providerClient.delete(Uri.parse(UNREGISTER), null, new String[]{config.carUUID}) > 0) {
                Logger2.d(TAG, "unregisterConfig successfully!");
                return true;
            }
            Logger2.d(TAG, "unregisterConfig fail!");
        }catch(IllegalArgumentException ex)
        {
            Logger2.d(TAG, "unregister err, is carNetworking installed?" );
        }
        catch(UnsupportedOperationException e)
        {
            Logger2.e(TAG, "unregister err, is your package online?" );
        }
        catch(RemoteException e)
        {
            Logger2.e(TAG, "unregister err", e);
        }
        return false;
    }

    /**
     * Unlike the other writers, this method has no API-level check. A provider reporting zero
     * deleted rows yields false, so clearing an already empty store counts as a failure.
     */
    public final boolean clearAllConfig(Context context) {
        Logger2.trace(TAG, "clearAllConfig");
        if (context == null) {
            Logger2.d(TAG, "context null!");
            return false;
        }
        try(ContentProviderClient providerClient = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(CLEARALL))) {
            if (providerClient == null) {
                Logger2.d(TAG, "providerClient is null");
                return false;
            }
            if (providerClient.delete(Uri.parse(CLEARALL), null, null) > 0) {
                Logger2.d(TAG, "clearAllConfig successfully!");
                return true;
            }
            Logger2.d(TAG, "clearAllConfig fail!");
        }catch(IllegalArgumentException ex)
        {
            Logger2.d(TAG, "unregister err, is carNetworking installed?" );
        }
        catch(UnsupportedOperationException e)
        {
            Logger2.e(TAG, "unregister err, is your package online?" );
        }
        catch(RemoteException e)
        {
            Logger2.e(TAG, "unregister err", e);
        }
        return false;
    }

    /**
     * Returns null below API 21 but an empty list for a null context or a null cursor, so callers
     * must handle both results.
     */
    public final List<CarConfig> getConfigs(Context context) {
        Logger2.trace(TAG, "getConfigs");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Logger2.d(TAG, "the version of phone is lower than LOLLIPOP");
            return null;
        }
        List<CarConfig> carConfigs = new ArrayList<>();
        if (context == null) {
            Logger2.e(TAG, "getConfigs context is null");
            return carConfigs;
        }

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(QUERY), null, null, null, null);

            if (cursor != null) {
                // Rewinding to -1 makes the first moveToNext land on row 0 whatever the cursor's
                // starting position.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    CarConfig config = new CarConfig();
                    // These three columns are read without an index check; a missing one gives
                    // index -1, and the resulting exception is caught below. The rows already
                    // added are kept, so a failure on the third row returns a list of two.
                    config.carUUID = cursor.getString(cursor.getColumnIndex("carUUID"));
                    config.customData = cursor.getString(cursor.getColumnIndex("CUSTOM"));
                    config.rssi = cursor.getInt(cursor.getColumnIndex("RSSI"));
                    // Optional column: carTypeCode stays null for rows from a store that lacks it.
                    if (cursor.getColumnIndex("carTypeCode") != -1) {
                        config.carTypeCode = cursor.getString(cursor.getColumnIndex("carTypeCode"));
                    }
                    //没有"scanfilter"列时，根据MAC构建ScanFilter
                    String mac = null;
                    if (cursor.getColumnIndex("MAC") != -1) {
                        mac = cursor.getString(cursor.getColumnIndex("MAC"));
                    }
                    // If the column exists but holds an empty string, scanFilter stays null. A
                    // MAC-based filter is built only when the column is absent entirely.
                    if(cursor.getColumnIndex("scanfilter")!=-1) {
                        String strScanFilter = cursor.getString(cursor.getColumnIndex("scanfilter"));
                        if (!TextUtils.isEmpty(strScanFilter)) {
                            config.scanFilter = ParcelUtil.unmarshall(strScanFilter, ScanFilter.CREATOR);
                        } else {
                            Logger2.d(TAG, "ScanFilter String is null");
                        }
                    }
                    else
                    {
                        config.scanFilter = new ScanFilter.Builder().setDeviceAddress(mac).build();
                    }
                    carConfigs.add(config);
                }
            } else {
                Logger2.e(TAG, "getConfigs cursor is null");
            }
        } catch (Exception e) {
            // Catching Exception also covers unmarshalling failures, which end the loop early but
            // still return the configs collected so far.
            Logger2.e(TAG, "getConfigs err", e);
        } finally {

            // Closing in finally releases the cursor on the normal, empty and exception paths
            // alike.
            if (cursor != null) {
                cursor.close();
            }
        }

        return carConfigs;
    }

    /**
     * Rejects a null context, an empty uuid or a timestamp of zero or less without logging; for
     * example, a timestamp of 0 returns false immediately. The update passes no selection, so the
     * provider can only identify the car from the carUUID in the values.
     */
    public final boolean onBleNearbyCarLocked(Context context, String carUuid, @NonNull long timestamp) {
        Logger2.trace(TAG, "onBleNearbyCarLocked");
        if (context == null || TextUtils.isEmpty(carUuid) || timestamp <= 0) {
            //ignore to print
            return false;
        }
        ContentValues value = new ContentValues();
        value.put("carUUID", carUuid);
        value.put("updateTime", timestamp);
        try(ContentProviderClient providerClient = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(UPDATE_LOCK_TIME))) {
            if (providerClient == null) {
                Logger2.d(TAG, "providerClient is null");
                return false;
            }
            Logger2.d(TAG, "update car lock time");
            int record = providerClient.update(Uri.parse(UPDATE_LOCK_TIME), value, null, null);
            // True when the provider reports at least one updated row.
            return record > 0;
        }catch(IllegalArgumentException ex)
        {
            Logger2.e(TAG, "update car lock time err, is carNetworking installed?" );
        }
        catch(UnsupportedOperationException e)
        {
            Logger2.e(TAG, "update car lock time err, is your package online?" );
        }
        catch(RemoteException e)
        {
            Logger2.e(TAG, "update car lock time err", e);
        }
        return false;
    }

    /**
     * Mirrors onBleNearbyCarLocked with the same input rules and result meaning, but targets the
     * unlock-time URI.
     */
    public final boolean onBleNearbyCarUnlocked(Context context, String carUuid, @NonNull long timestamp) {
        Logger2.trace(TAG, "onBleNearbyCarUnlocked");
        if (context == null || TextUtils.isEmpty(carUuid) || timestamp <= 0) {
            //ignore to print
            return false;
        }
        ContentValues value = new ContentValues();
        value.put("carUUID", carUuid);
        value.put("updateTime", timestamp);
        try(ContentProviderClient providerClient = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(UPDATE_UNLOCK_TIME))) {
            if (providerClient == null) {
                Logger2.d(TAG, "providerClient is null");
                return false;
            }
            Logger2.d(TAG, "update car unlock time");
            int record = providerClient.update(Uri.parse(UPDATE_UNLOCK_TIME), value, null, null);
            return record > 0;
        }catch(IllegalArgumentException ex)
        {
            Logger2.e(TAG, "update car unlock time err, is carNetworking installed?" );
        }
        catch(UnsupportedOperationException e)
        {
            Logger2.e(TAG, "update car unlock time err, is your package online?" );
        }
        catch(RemoteException e)
        {
            Logger2.e(TAG, "update car unlock time err", e);
        }
        return false;
    }


    /**
     * Subclasses implement this IBleDetector callback, which this Binder stub exposes to the
     * remote side to report each discovered car with its scan result and extra strings.
     */
    @Override
    public abstract void onBleDeviceFound(BluetoothDevice device, ScanResult device2, String vin, String custom) throws RemoteException;


    /**
     * Never returns null. When no requester was supplied, each call creates a new anonymous
     * instance whose startPairing only logs and never calls back the PairingListener.
     */
    public PairingRequester getCardOnClickListener() {
        if (mClickListener != null) {
            return mClickListener;
        } else {
            return new PairingRequester() {

                @Override
                public void startPairing(String btMac, String devName, String policyJson, PairingListener l) {
                    Logger2.d(TAG, "doesnt init mClickListener");
                }
            };
        }

    }

}
