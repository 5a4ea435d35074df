/*
 * Checks whether a city code falls in an accepted set: 2909, 2910 through 2934, or 9000 and above.
 * It also builds a small JSON string that tags a request source. A single instance is created
 * eagerly and shared. isSupportedCity uses the caller's code unless it is not positive.
 * isSupportedLocation takes its code from a coordinate lookup when the network is down and from
 * the stored last location otherwise.
 */
package com.baidu.baidumaps.city;

import com.baidu.maputil.MapDistanceUtil;
import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.platform.comapi.MapSdk;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.carlife.core.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public class CityCodeChecker {

    public static final int CODE_SPECIAL = 2909;
    public static final int CODE_RANGE_MIN = 2910;
    public static final int CODE_RANGE_MAX = 2934;
    public static final int CODE_THRESHOLD = 9000;

    public static final String MYLOC_MORE_WORD = "myloc_word_more";
    public static final String POI_NB_MORE_WORD = "poi_nb_word_more";
    public static final String MAINPG_MORE_WORD = "mainpg_word_more";

    public static final String MAINPG_SEARCH = "mainpg_search";
    public static final String NEARBYPG_SEARCH = "nearbypg_search";

    public static final String MYLOC_NEARBYPG_SEARCH = "myloc_nearbypg_search";
    public static final String POI_NEARBYPG_SEARCH = "poi_nearbypg_search";

    /**
     * Built at class load, so getInstance needs no locking and never returns null.
     */
    private static CityCodeChecker instance = new CityCodeChecker();

    int timeout = 5 * 1000;

    private CityCodeChecker() {
    }

    public static CityCodeChecker getInstance() {
        return instance;
    }

    public boolean isSupportedCity(double longitude, double latitude, int cityCode) {
        // Zero or negative means no usable code, so it is derived from the coordinates; the int
        // cast truncates toward zero, so 116.9 becomes 116.
        if (cityCode <= 0) {
            cityCode = MapDistanceUtil.getCityCode((int) longitude, (int) latitude);
        }

        // Bounds are inclusive, so 2910 and 2934 pass while 2935 and 8999 fail.
        if (cityCode == CODE_SPECIAL || (cityCode >= CODE_RANGE_MIN && cityCode <= CODE_RANGE_MAX)
                || cityCode >= CODE_THRESHOLD) {
            return true;
        }

        return false;
    }

    /**
     * 定位有网和无网区分，有网走服务，无网走离线
     */
    public boolean isSupportedLocation(double longitude, double latitude) {
        if (!NetworkUtil.isNetworkAvailable(MapSdk.getAppContext())) {
            int cityCode = MapDistanceUtil.getCityCode((int) longitude, (int) latitude);

            if (cityCode == CODE_SPECIAL || (cityCode >= CODE_RANGE_MIN && cityCode <= CODE_RANGE_MAX)
                    || cityCode >= CODE_THRESHOLD) {
                return true;
            }
        } else {
            // With a network the given coordinates are ignored entirely.
            int cityCode = GlobalConfig.getInstance().getLastLocationCityCode();
            if (cityCode == CODE_SPECIAL || (cityCode >= CODE_RANGE_MIN && cityCode <= CODE_RANGE_MAX)
                    || cityCode >= CODE_THRESHOLD) {
                return true;
            }
        }
        return false;
    }

    public String buildSourceParam(String from) {
        JSONObject i = new JSONObject();
        try {
            // For example, "mainpg_search" yields {"src_from":"mainpg_search"}; if the put fails,
            // the error is logged and "{}" is returned.
            i.put("src_from", from);
        } catch (JSONException e) {
            LogUtil2.error(CityCodeChecker.class.getSimpleName(), "exception", e);
        }
        String stat = i.toString();
        return stat;
    }
}
