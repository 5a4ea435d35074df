/*
 * Collects the string keys, result codes and UUID sizes shared by the Bluetooth code.
 * BluetoothDeviceInfo builds its JSON from the key names here, and AdvertisementParser statically
 * imports the package-private UUID byte lengths.
 */
package com.baidu.swan.apps.system.bluetooth.utils;

/**
 * Constants
 */
public class BluetoothConstants {

    /**
     * DEVICE_ID holds the same string; BluetoothDeviceInfo uses this constant for the device id
     * key in both of its JSON methods.
     */
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_VALUE = "value";

    public static final String DEVICES = "devices";
    public static final String DEVICE_NAME = "name";
    public static final String DEVICE_ID = "deviceId";
    public static final String RSSI = "RSSI";
    public static final String ADVERTISE_DATA = "advertiseData";
    public static final String ADVERTISE_SERVICE_UUIDS = "advertiseServiceUUIDs";
    public static final String LOCAL_NAME = "localName";

    public static final String SERVICE_DATA = "serviceData";
    public static final String SERVICE_ID = "serviceId";
    public static final String CHARACTERISTIC_ID = "characteristicId";
    public static final String PROPERTIES = "properties";
    public static final String CHARACTERISTICS = "characteristics";
    public static final String READ = "read";
    public static final String WRITE = "write";
    public static final String NOTIFY = "notify";
    public static final String INDICATE = "indicate";

    public static final String STATE = "state";
    public static final String CONNECTED = "connected";
    public static final String TIMEOUT = "timeout";

    public static final String ALLOW_DUPLICATES_KEY = "allowDuplicatesKey";
    public static final String INTERVAL = "interval";

    public static final String SERVICES = "services";
    public static final String UUID = "uuid";
    public static final String IS_PRIMARY = "isPrimary";

    /**
     * Zero signals success. The error codes below run consecutively from 10000 to 10008, and each
     * is paired with the message constant that follows it.
     */
    public static final int RESULT_CODE_OK = 0;
    public static final String RESULT_MSG_OK = "ok";

    public static final int ERROR_CODE_NOT_INIT = 10000;
    public static final String ERROR_MSG_NOT_INIT = "not init";
    public static final int ERROR_CODE_NOT_AVAILABLE = 10001;
    public static final String ERROR_MSG_NOT_AVAILABLE = "not available";
    public static final int ERROR_CODE_NO_DEVICE = 10002;
    public static final String ERROR_MSG_NO_DEVICE = "no device";
    public static final int ERROR_CODE_CONNECTION_FAIL = 10003;
    public static final String ERROR_MSG_CONNECTION_FAIL = "connection fail";
    public static final int ERROR_CODE_NO_SERVICE = 10004;
    public static final String ERROR_MSG_NO_SERVICE = "no service";
    public static final int ERROR_CODE_NO_CHARACTERISTIC = 10005;
    public static final String ERROR_MSG_NO_CHARACTERISTIC = "no characteristic";
    public static final int ERROR_CODE_NO_CONNECTION = 10006;
    public static final String ERROR_MSG_NO_CONNECTION = "no connection";
    public static final int ERROR_CODE_PROPERTY_NOT_SUPPORT = 10007;
    public static final String ERROR_MSG_PROPERTY_NOT_SUPPORT = "property not support";
    public static final int ERROR_CODE_SYSTEM = 10008;
    public static final String ERROR_MSG_SYSTEM = "system error";

    public static final int STATE_DEFAULT = 0;
    /**
     * Byte counts of the binary UUID forms (16, 32 and 128 bits divided by eight). toParcelUuid
     * accepts only these lengths, and parseAdvertisement uses them to slice UUID lists and service
     * data.
     */
    static final int UUID_16_BIT_LENGTH = 2;
    static final int UUID_32_BIT_LENGTH = 4;
    static final int UUID_128_BIT_LENGTH = 16;

    // lengths of UUID strings and their counts of "-"-separated parts
    static final int UUID_16_STRING_LENGTH = 4;
    /**
     * These equal the literal lengths 4, 8 and 36 and the part counts 1 and 5 that
     * AdvertisementParser.expandUuid switches on.
     */
    static final int UUID_32_STRING_LENGTH = 8;
    static final int UUID_128_STRING_LENGTH = 36;
    static final int UUID_SHORT_PART_COUNT = 1;
    static final int UUID_FULL_PART_COUNT = 5;
}
