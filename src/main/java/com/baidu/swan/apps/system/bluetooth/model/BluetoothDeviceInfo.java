/*
 * Holds one scanned Bluetooth LE device together with the pieces decoded from its advertisement,
 * and turns them into JSON. AdvertisementParser.parse fills the public fields.
 * containsServiceUuids lets a caller filter devices by advertised service UUIDs. toJson and
 * toBasicJson build JSON objects keyed by names from BluetoothConstants.
 */
package com.baidu.swan.apps.system.bluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.system.bluetooth.utils.BluetoothConstants;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extra info for Bluetooth Device, compared to BluetoothDevice
 */
public class BluetoothDeviceInfo {

    private static final String TAG = "BluetoothDevice";

    private static final boolean DEBUG = SwanAppConfig.DEBUG;

    /**
     * Starts as an empty string, but parse overwrites it with device.getName(), which can be null;
     * putOpt then leaves the name key out.
     */
    public String name = "";
    public String deviceId;
    public BluetoothDevice device;
    public int rssi;
    /**
     * Each entry is the whole payload of one manufacturer-specific AD structure (everything after
     * its type byte), kept in advertisement order.
     */
    public List<byte[]> advertiseData;
    /**
     * The parser stores null rather than an empty list when no service UUID was advertised.
     */
    public List<ParcelUuid> serviceUuids;
    public String localName;
    public Map<ParcelUuid, byte[]> serviceData;

    /**
     * Returns true when every UUID in the filter appears among serviceUuids, and a null or empty
     * filter matches any device. For example, a filter [A, B] against advertised [B, C, A]
     * matches, while [A, D] fails at D. A null filter entry never matches, so it makes the result
     * false.
     */
    public boolean containsServiceUuids(UUID[] uuids){
        if(uuids == null){
            return true;
        }

        int count = uuids.length;
        if(count == 0){
            return true;
        }

        // A non-empty filter cannot match a device for which the parser found no UUIDs.
        if(serviceUuids == null){
            return false;
        }

        int numberOfServiceUUIDs = serviceUuids.size();

        for(int i = 0; i < count; i++){
            UUID uuid = uuids[i];
            boolean result = false;
            for(int j = 0; j < numberOfServiceUUIDs; j++){
                ParcelUuid parcelUuid = serviceUuids.get(j);
                if (uuid == null) {
                    continue;
                }
                if (parcelUuid == null) {
                    continue;
                }
                if (parcelUuid.getUuid() == null) {
                    continue;
                }
                if(parcelUuid.getUuid().equals(uuid)){
                    result = true;
                    break;
                }
            }

            if(!result){
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the full scan-result object. putOpt skips null values, so a missing deviceId or
     * localName simply leaves out its key. A JSONException is printed and the partly filled object
     * is still returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(BluetoothConstants.DEVICE_NAME, name);
            json.putOpt(BluetoothConstants.KEY_DEVICE_ID, deviceId);
            json.putOpt(BluetoothConstants.RSSI, rssi);

            JSONArray jsonArray = new JSONArray();
            String base64Data = "";
            // All manufacturer payloads are joined into one byte array and sent as a single Base64
            // string. For example, chunks 01 02 and 03 become 01 02 03 and then AQID. With no
            // payload bytes the encoding is empty and the array stays empty.
            if (advertiseData != null) {
                byte[] data = new byte[0];
                int size = advertiseData.size();
                for (int i = 0; i < size; i++) {
                    byte[] cache = advertiseData.get(i);
                    byte[] tmp = new byte[data.length + cache.length];
                    System.arraycopy(data, 0, tmp, 0, data.length);
                    System.arraycopy(cache, 0, tmp, data.length, cache.length);
                    data = tmp;
                }
                try {
                    base64Data = Base64.encodeToString(data, Base64.NO_WRAP);
                } catch (AssertionError e) {
                    base64Data = "";
                }

                if (!TextUtils.isEmpty(base64Data)) {
                    jsonArray.put(base64Data);
                }
            }
            json.putOpt(BluetoothConstants.ADVERTISE_DATA, jsonArray);

            JSONArray serviceUuidsJson = new JSONArray();
            if (serviceUuids != null) {
                int count = serviceUuids.size();
                for (int i = 0; i < count; i++) {
                    ParcelUuid parcelUuid = serviceUuids.get(i);
                    if (parcelUuid != null) {
                        String uuid = parcelUuid.toString();
                        if (TextUtils.isEmpty(uuid)) {
                            continue;
                        }
                        serviceUuidsJson.put(parcelUuid.toString());
                    }
                }
            }
            json.putOpt(BluetoothConstants.ADVERTISE_SERVICE_UUIDS, serviceUuidsJson);
            json.putOpt(BluetoothConstants.LOCAL_NAME, localName);

            JSONObject dataJson = new JSONObject();
            // Keys are the service UUID strings and values are the Base64 of that service's data;
            // entries whose data encodes to an empty string are left out.
            if (serviceData != null) {
                Iterator<Map.Entry<ParcelUuid, byte[]>> iterator = serviceData.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<ParcelUuid, byte[]> entry = iterator.next();
                    if (entry.getValue() instanceof byte[] && entry.getKey() instanceof ParcelUuid) {
                        byte[] value = entry.getValue();
                        ParcelUuid key = entry.getKey();
                        try {
                            base64Data = Base64.encodeToString(value, Base64.NO_WRAP);
                        } catch (AssertionError e) {
                            continue;
                        }
                        if (TextUtils.isEmpty(base64Data)) {
                            continue;
                        }
                        dataJson.putOpt(key.toString(), base64Data);
                    }
                }
            }
            json.putOpt(BluetoothConstants.SERVICE_DATA, dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Carries only the name and device id, for callers that do not need the advertisement details.
     */
    public JSONObject toBasicJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(BluetoothConstants.DEVICE_NAME, name);
            json.putOpt(BluetoothConstants.KEY_DEVICE_ID, deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
