package com.baidu.che.codriver.request;

import android.content.Context;

import com.baidu.che.codriver.common.CommonConfig;
import com.baidu.galdera.common.net.HttpClient2;

/**
 * Addresses of the co-driver servers. The host is the setting "galdera.server.host" (HttpClient2.SERVER_PROPERTY,
 * default http://127.0.0.1:8090, a server on this machine); HttpClient2 sends every request there.
 * The AES key and IV the servers share with the client are settings too ("codriver.aes.key", "codriver.aes.iv"),
 * and the signing key parts are those of CommonConfig: the servers' owner issues them, the program holds none.
 */
public final class ApiConstants {

    private static final String DEFAULT_HOST = "http://127.0.0.1:8090";

    private ApiConstants() {
    }

    private static String host() {
        String host = System.getProperty(HttpClient2.SERVER_PROPERTY);
        if (host == null || host.length() == 0) {
            return DEFAULT_HOST;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** The current-weather query (POST: av, ak, cn, crd = "lng_lat", coordtype, sign). */
    public static String getWeatherHost() {
        return host() + "/weather/now";
    }

    /** The violation query (POST: ak, cn, uuid, BDUSS, by, history, first, sign); the answer is AES text. */
    public static String getCarRuleBreakSearchApi() {
        return host() + "/violation/search";
    }

    /** The bound cars: add, update, list and delete, told apart by the "method" parameter. */
    public static String getCarRuleBreakBindApi() {
        return host() + "/violation/bind";
    }

    /** The lists the car form picks from: cities, car brands and a brand's models ("method" citylist, brandlist, modellist). */
    public static String getCarRuleBreakDataApi() {
        return host() + "/violation/data";
    }

    public static String getAesKey(Context context) {
        return System.getProperty("codriver.aes.key", "");
    }

    public static String getAesIV(Context context) {
        return System.getProperty("codriver.aes.iv", "");
    }

    public static String getKeySignPrefix(Context context) {
        return CommonConfig.getSignKeyPrefix(context);
    }

    public static String getKeySignPostfix(Context context) {
        return CommonConfig.getSignKeySuffix(context);
    }

    /** The online understanding of one spoken text (POST: ak, cn, uuid, query, the extra device params, sign). */
    public static String getRobokitApi() {
        return host() + "/robokit/nlu";
    }

    /** The resume-playback record of the signed-in user (POST: word, crd, ak, cn, av, uuid, ...). */
    public static String getContinuePlayApi() {
        return host() + "/continue/play";
    }

    /** The next remote car-control order waiting for this device (POST: uid). */
    public static String getOtherControlApi() {
        return host() + "/control/other";
    }
}
