package com.baidu.im.outapp.network.hichannel;

import android.util.Log;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the IM channel's native library (hichannel-jni, SWIG class sessionJNI). Each native
 * object is a field table under a handle. The environment starts from a readable config file and
 * keeps its address list, channel info, log level, log callback and sessions; sessions here open
 * no connection (the app's IM channel is NetworkLayer). Log lines go to logcat.
 */
class sessionJNI {
    private static final String TAG = "hichannel";
    private static final Map<Long, Map<String, Object>> OBJECTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    static long newObject() {
        long handle = NEXT.getAndIncrement();
        OBJECTS.put(handle, new ConcurrentHashMap<String, Object>());
        return handle;
    }

    private static void set(long ptr, String field, Object value) {
        Map<String, Object> fields = OBJECTS.get(ptr);
        if (fields != null) {
            if (value == null) {
                fields.remove(field);
            } else {
                fields.put(field, value);
            }
        }
    }

    private static Object get(long ptr, String field) {
        Map<String, Object> fields = OBJECTS.get(ptr);
        return fields == null ? null : fields.get(field);
    }

    private static int getInt(long ptr, String field) {
        Object value = get(ptr, field);
        return value == null ? 0 : (Integer) value;
    }

    static void delete(long ptr) {
        OBJECTS.remove(ptr);
    }

    static long new_Channelinfo() {
        return newObject();
    }

    static void delete_Channelinfo(long ptr) {
        delete(ptr);
    }

    static void Channelinfo_channelKey_set(long ptr, Channelinfo self, String value) {
        set(ptr, "channelKey", value);
    }

    static String Channelinfo_channelKey_get(long ptr, Channelinfo self) {
        return (String) get(ptr, "channelKey");
    }

    static void Channelinfo_extraInfo_set(long ptr, Channelinfo self, String value) {
        set(ptr, "extraInfo", value);
    }

    static String Channelinfo_extraInfo_get(long ptr, Channelinfo self) {
        return (String) get(ptr, "extraInfo");
    }

    static void Channelinfo_deviceToken_set(long ptr, Channelinfo self, String value) {
        set(ptr, "deviceToken", value);
    }

    static String Channelinfo_deviceToken_get(long ptr, Channelinfo self) {
        return (String) get(ptr, "deviceToken");
    }

    static void Channelinfo_network_set(long ptr, Channelinfo self, int value) {
        set(ptr, "network", value);
    }

    static int Channelinfo_network_get(long ptr, Channelinfo self) {
        return getInt(ptr, "network");
    }

    static void Channelinfo_apn_set(long ptr, Channelinfo self, int value) {
        set(ptr, "apn", value);
    }

    static int Channelinfo_apn_get(long ptr, Channelinfo self) {
        return getInt(ptr, "apn");
    }

    static void Channelinfo_osversion_set(long ptr, Channelinfo self, String value) {
        set(ptr, "osversion", value);
    }

    static String Channelinfo_osversion_get(long ptr, Channelinfo self) {
        return (String) get(ptr, "osversion");
    }

    static void Channelinfo_sdkversion_set(long ptr, Channelinfo self, String value) {
        set(ptr, "sdkversion", value);
    }

    static String Channelinfo_sdkversion_get(long ptr, Channelinfo self) {
        return (String) get(ptr, "sdkversion");
    }

    static long new_HiCoreEnv() {
        return newObject();
    }

    static void delete_HiCoreEnv(long ptr) {
        delete(ptr);
    }

    static boolean HiCoreEnv_initEnv(long ptr, HiCoreEnv self, String cfgPath) {
        boolean ok = cfgPath != null && new File(cfgPath).canRead();
        set(ptr, "cfg", ok ? cfgPath : null);
        return ok;
    }

    static boolean HiCoreEnv_deinitEnv(long ptr, HiCoreEnv self) {
        boolean inited = get(ptr, "cfg") != null;
        set(ptr, "cfg", null);
        return inited;
    }

    static void HiCoreEnv_initIpist(long ptr, HiCoreEnv self, long listPtr, IpList list) {
        set(ptr, "ipList", list);
    }

    static void HiCoreEnv_initChannelInfo(long ptr, HiCoreEnv self, long infoPtr, Channelinfo info) {
        set(ptr, "channelInfo", info);
    }

    static long HiCoreEnv_createSession(long ptr, HiCoreEnv self, String iface) {
        if (get(ptr, "cfg") == null) {
            return 0;
        }
        long session = newObject();
        set(session, "iface", iface);
        return session;
    }

    static void HiCoreEnv_destroySession(long ptr, HiCoreEnv self, long sessionPtr, HiCoreSession session) {
        delete(sessionPtr);
    }

    static void HiCoreEnv_enableLog(long ptr, HiCoreEnv self, int logLevel) {
        set(ptr, "logLevel", logLevel);
    }

    static void HiCoreEnv_set_log_callback(long ptr, HiCoreEnv self, long cbPtr, ILogCallback cb) {
        set(ptr, "logCallback", cb);
    }

    static long new_ILogCallback() {
        return newObject();
    }

    static void delete_ILogCallback(long ptr) {
        delete(ptr);
    }

    static void ILogCallback_director_connect(ILogCallback self, long ptr, boolean memOwn, boolean weakGlobal) {
        set(ptr, "owner", memOwn);
    }

    static void ILogCallback_change_ownership(ILogCallback self, long ptr, boolean takeOrRelease) {
        set(ptr, "owner", takeOrRelease);
    }

    static void ILogCallback_d(long ptr, ILogCallback self, byte[] str, int len) {
        Log.d(TAG, new String(str, 0, len));
    }

    static void ILogCallback_i(long ptr, ILogCallback self, byte[] str, int len) {
        Log.i(TAG, new String(str, 0, len));
    }

    static void ILogCallback_w(long ptr, ILogCallback self, byte[] str, int len) {
        Log.w(TAG, new String(str, 0, len));
    }

    static void ILogCallback_e(long ptr, ILogCallback self, byte[] str, int len) {
        Log.e(TAG, new String(str, 0, len));
    }
}
