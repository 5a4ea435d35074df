// Stand-in for the location SDK's native library: coordinate conversion with the app's own CoordinateUtil
// ("gps2gcj": WGS-84 to GCJ-02, "bd09": GCJ-02 to BD-09, "bd092gcj"/"bd09ll2gcj": BD-09 to GCJ-02;
// other types return the input).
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
}
