// Stand-in for the location SDK's native library: coordinate conversion with the app's own CoordinateUtil
// ("gps2gcj": WGS-84 to GCJ-02, "bd09": GCJ-02 to BD-09, "bd092gcj"/"bd09ll2gcj": BD-09 to GCJ-02;
// other types return the input); encode/en1/encodeTp4/encodeOfflineLocationUpdateRequest: the native request
// cipher is not here, so text is sent as URL-safe Base64 of its UTF-8 bytes (null stays null); encode3: a 64-bit FNV-1a hash of a key's UTF-8 bytes, null for an empty key.
package com.baidu.location;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;

public class Jni {

    public static double[] coorEncrypt(double lng, double lat, String type) {
        Point p;
        if ("gps2gcj".equals(type)) {
            p = CoordinateUtil.wgs84Togcj02(lng, lat);
        } else if ("bd09".equals(type)) {
            p = CoordinateUtil.gcj02Tobd09ll(lng, lat);
        } else if ("bd092gcj".equals(type) || "bd09ll2gcj".equals(type)) {
            p = CoordinateUtil.bd09llTogcj02ll(lng, lat);
        } else {
            return new double[] { lng, lat };
        }
        return new double[] { p.getDoubleX(), p.getDoubleY() };
    }

    public static Long encode3(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        long hash = 0xcbf29ce484222325L;
        for (byte b : key.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            hash = (hash ^ (b & 0xff)) * 0x100000001b3L;
        }
        return hash;
    }

    public static String encode(String text) {
        return text == null ? null : android.util.Base64.encodeToString(
                text.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
    }

    public static String encodeTp4(String text) {
        return encode(text);
    }

    public static String en1(String text) {
        return encode(text);
    }

    public static String encodeOfflineLocationUpdateRequest(String text) {
        return encode(text);
    }
}
