/*
 * Decodes raw Bluetooth LE advertisement bytes into a BluetoothDeviceInfo and converts between
 * UUID forms. parse copies the name, address and RSSI from the device. parseAdvertisement then
 * walks the length-type-payload AD structures, using parseUuids, subBytes and toParcelUuid to
 * collect service UUIDs, service data, manufacturer payloads and the local name. toParcelUuid
 * widens 16- and 32-bit UUIDs onto BASE_UUID, and expandUuid does the same for strings, so short
 * and full forms compare equal. All members are static and keep no state.
 */
package com.baidu.swan.apps.system.bluetooth.utils;

import static com.baidu.swan.apps.system.bluetooth.utils.BluetoothConstants.UUID_128_BIT_LENGTH;
import static com.baidu.swan.apps.system.bluetooth.utils.BluetoothConstants.UUID_16_BIT_LENGTH;
import static com.baidu.swan.apps.system.bluetooth.utils.BluetoothConstants.UUID_32_BIT_LENGTH;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.baidu.swan.apps.system.bluetooth.model.BluetoothDeviceInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Advertisement parser
 */
public class AdvertisementParser {

    private static final String SHORT_UUID_PREFIX = "0000";
    private static final String UUID_SEPARATOR = "-";
    /**
     * Appended to a 4- or 8-hex-digit short UUID to form the full 36-character string; BASE_UUID
     * is this suffix with a zero short part.
     */
    private static final String BASE_UUID_SUFFIX = "-0000-1000-8000-00805F9B34FB";
    public static final ParcelUuid BASE_UUID = ParcelUuid.fromString("00000000"+BASE_UUID_SUFFIX);

    private static final int AD_TYPE_FLAGS = 0x01;
    private static final int AD_TYPE_UUID16_INCOMPLETE = 0x02;
    private static final int AD_TYPE_UUID16_COMPLETE = 0x03;
    private static final int AD_TYPE_UUID32_INCOMPLETE = 0x04;
    private static final int AD_TYPE_UUID32_COMPLETE = 0x05;
    private static final int AD_TYPE_UUID128_INCOMPLETE = 0x06;
    private static final int AD_TYPE_UUID128_COMPLETE = 0x07;
    private static final int AD_TYPE_SHORT_NAME = 0x08;
    private static final int AD_TYPE_COMPLETE_NAME = 0x09;
    private static final int AD_TYPE_TX_POWER = 0x0A;
    private static final int AD_TYPE_SERVICE_DATA_16 = 0x16;
    private static final int AD_TYPE_SERVICE_DATA_32 = 0x20;
    private static final int AD_TYPE_SERVICE_DATA_128 = 0x21;
    private static final int AD_TYPE_MANUFACTURER_DATA = 0xFF;

    /**
     * When device or advertiseData is null, the returned object holds only defaults. Otherwise the
     * result comes from parseAdvertisement and is null if the bytes are malformed.
     */
    public static BluetoothDeviceInfo parse(BluetoothDevice device, int rssi, byte[] advertiseData){
        BluetoothDeviceInfo deviceInfo = new BluetoothDeviceInfo();
        if (device == null || advertiseData == null) {
            return deviceInfo;
        }
        deviceInfo.device = device;
        deviceInfo.rssi = rssi;
        deviceInfo.name = device.getName();
        deviceInfo.deviceId = device.getAddress();

        return parseAdvertisement(deviceInfo, advertiseData);
    }

    private static BluetoothDeviceInfo parseAdvertisement(BluetoothDeviceInfo deviceInfo, byte[] advertiseData) {
        if (advertiseData == null || deviceInfo == null) {
            return deviceInfo;
        }

        List<byte[]> manufacturerData = new ArrayList();
        List<ParcelUuid> uuidList = new ArrayList();
        Map<ParcelUuid, byte[]> serviceData = new ArrayMap();
        String localNameByte = null;
        try {
            int ptr = 0;
            // Each AD structure is one length byte, then a type byte, then len - 1 payload bytes.
            // For example, 03 03 0D 18 has len 3, type 0x03 and the payload 0D 18, which is one
            // 16-bit UUID.
            while (ptr < advertiseData.length) {
                int len = advertiseData[ptr++] & 0xFF;

                // A zero length marks the unused padding at the end of the buffer, so parsing
                // stops there.
                if (len == 0) break;

                int ADType = advertiseData[ptr++] & 0xFF;

                switch (ADType) {
                    case AD_TYPE_FLAGS: {
                        byte flag = advertiseData[ptr];
                        break;
                    }
                    case AD_TYPE_UUID16_INCOMPLETE:
                    case AD_TYPE_UUID16_COMPLETE: {
                        parseUuids(advertiseData, ptr, len - 1, UUID_16_BIT_LENGTH, uuidList);
                        break;
                    }
                    case AD_TYPE_UUID32_INCOMPLETE:
                    case AD_TYPE_UUID32_COMPLETE: {
                        parseUuids(advertiseData, ptr, len - 1, UUID_32_BIT_LENGTH, uuidList);
                        break;
                    }
                    case AD_TYPE_UUID128_INCOMPLETE:
                    case AD_TYPE_UUID128_COMPLETE: {
                        parseUuids(advertiseData, ptr, len - 1, UUID_128_BIT_LENGTH, uuidList);
                        break;
                    }
                    case AD_TYPE_SHORT_NAME:
                    case AD_TYPE_COMPLETE_NAME: {
                        // Decodes with the platform default charset; if both name types appear,
                        // the later one wins.
                        localNameByte = new String(subBytes(advertiseData, ptr, len - 1));
                        break;
                    }
                    case AD_TYPE_TX_POWER: {
                        byte txPowerLevel = advertiseData[ptr];
                        break;
                    }
                    case AD_TYPE_SERVICE_DATA_16:
                    case AD_TYPE_SERVICE_DATA_32:
                    case AD_TYPE_SERVICE_DATA_128: {
                        // The payload starts with the service UUID in the width the type selects,
                        // and the rest is data. For example, type 0x16 with len 5 gives a 2-byte
                        // UUID and len - 1 - 2 = 2 data bytes.
                        int uuidPtr = ptr;
                        int uuidByte = UUID_16_BIT_LENGTH;
                        if (ADType == AD_TYPE_SERVICE_DATA_32) {
                            uuidByte = UUID_32_BIT_LENGTH;
                        } else if (ADType == AD_TYPE_SERVICE_DATA_128) {
                            uuidByte = UUID_128_BIT_LENGTH;
                        }

                        byte[] uuidByteArray = subBytes(advertiseData, uuidPtr, uuidByte);
                        ParcelUuid parcelUuid = toParcelUuid(uuidByteArray);
                        if (parcelUuid != null) {
                            byte[] dataByteArray = subBytes(advertiseData, uuidPtr + uuidByte, len - 1 - uuidByte);
                            serviceData.put(parcelUuid, dataByteArray);
                        }
                        break;
                    }
                    case AD_TYPE_MANUFACTURER_DATA: {
                        manufacturerData.add(subBytes(advertiseData, ptr, len - 1));
                        break;
                    }
                    default:
                        break;
                }

                // skip to the next AD structure
                ptr += len - 1;
            }
            
            // An empty UUID list becomes null, which makes containsServiceUuids reject any
            // non-empty filter; manufacturer and service data stay as empty collections.
            if (uuidList.isEmpty()) {
                uuidList = null;
            }
            
            deviceInfo.advertiseData = manufacturerData;
            deviceInfo.serviceUuids = uuidList;
            deviceInfo.localName = localNameByte;
            deviceInfo.serviceData = serviceData;
        } catch (Exception e) {
            return null;
        }

        return deviceInfo;
    }

    /**
     * Splits a UUID-list payload of len bytes into eachLength-sized pieces and adds each to
     * uuidList in order, so a 4-byte 16-bit list yields two UUIDs. Returns the offset just past
     * the last piece read.
     */
    private static int parseUuids(byte[] advertiseData, int ptr, int len, int eachLength, List<ParcelUuid> uuidList) {
        int temp = len;
        int uuidPtr = ptr;
        while (temp > 0) {
            byte[] uuidByteArray = subBytes(advertiseData, uuidPtr, eachLength);
            ParcelUuid parcelUuid = toParcelUuid(uuidByteArray);
            if (parcelUuid != null) {
                uuidList.add(parcelUuid);
                temp -= eachLength;
                uuidPtr += eachLength;
            }
        }

        int resultPtr = uuidPtr;
        return resultPtr;
    }

    /**
     * Copies len bytes starting at startPtr. An out-of-range start or a negative length throws,
     * and parseAdvertisement relies on that to reject malformed data.
     */
    private static byte[] subBytes(byte[] advertiseData, int startPtr, int len) {
        byte[] tmpBytes = new byte[len];
        System.arraycopy(advertiseData, startPtr, tmpBytes, 0, len);
        return tmpBytes;
    }

    /**
     * Returns null for any length other than 2, 4 or 16 bytes. Advertisement bytes are
     * little-endian, so for 128-bit UUIDs bytes 8 to 15 give the most significant half and bytes 0
     * to 7 the least.
     */
    public static ParcelUuid toParcelUuid(byte[] uuidBytes){
        if(uuidBytes == null){
            return null;
        }

        final int length = uuidBytes.length;
        if (length !=UUID_16_BIT_LENGTH && length != UUID_32_BIT_LENGTH && length != UUID_128_BIT_LENGTH) {
            return null;
        }

        if(length == UUID_128_BIT_LENGTH){
            ByteBuffer buffer = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            long mostSigBits = buffer.getLong(8);
            long leastSigBits = buffer.getLong(0);
            return new ParcelUuid(new UUID(mostSigBits, leastSigBits));
        }

        // Short UUIDs are read little-endian and shifted into the top 32 bits of BASE_UUID. For
        // example, bytes 0D 18 give 0x180D and thus 0000180d-0000-1000-8000-00805f9b34fb.
        long shortUuid;
        if(length == UUID_16_BIT_LENGTH){
            shortUuid = uuidBytes[0] & 0xFF;
            shortUuid += (uuidBytes[1] & 0xFF) << 8;
        } else {
            shortUuid = uuidBytes[0] & 0xFF;
            shortUuid += (uuidBytes[1] & 0xFF) << 8;
            shortUuid += (uuidBytes[2] & 0xFF) << 16;
            shortUuid += (uuidBytes[3] & 0xFF) << 24;
        }

        long mostSigBits = BASE_UUID.getUuid().getMostSignificantBits() + (shortUuid << 32);
        long leastSigBits = BASE_UUID.getUuid().getLeastSignificantBits();
        return new ParcelUuid(new UUID(mostSigBits, leastSigBits));
    }

    /**
     * Normalizes a UUID string to 36 characters. Four hex digits get a 0000 prefix and the base
     * suffix (180D becomes 0000180D-0000-1000-8000-00805F9B34FB), eight digits get the suffix
     * only, and a 36-character string is returned as is. Any other length, or a count of
     * dash-separated parts that does not fit the length, gives null.
     */
    public static String expandUuid(String uuidString) {
        if(TextUtils.isEmpty(uuidString)){
            return null;
        }
        int length = uuidString.length();
        int separatorCount = uuidString.split(UUID_SEPARATOR).length;
        switch (length) {
            case 4:
                if(separatorCount != 1){
                    return null;
                }
                return SHORT_UUID_PREFIX + uuidString + BASE_UUID_SUFFIX;
            case 8:
                if(separatorCount != 1){
                    return null;
                }
                return uuidString + BASE_UUID_SUFFIX;
            case 36:
                if(separatorCount != 5){
                    return null;
                }
                return uuidString;
        }
        return null;
    }

    /**
     * Writes the low 16 bits little-endian, so 0x1234 becomes 34 12; higher bits are dropped.
     */
    public static byte[] toLeBytes(int intValue) {
        byte[] bytes = new byte[2];
        bytes[1] = (byte) ((intValue >> 8) & 0xff);
        bytes[0] = (byte) (intValue & 0xff);
        return bytes;
    }

}
