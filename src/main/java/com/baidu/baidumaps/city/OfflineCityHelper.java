/*
 * Singleton that decides whether a city id falls in a fixed set of accepted ids, and builds a
 * small JSON source string. isCityInRange uses a given positive id or looks one up from a point;
 * isInServiceArea looks the id up from the point when no network is available and otherwise uses
 * the last located city code. The same range test appears in each of the three branches, so a
 * change to the accepted ids has to be made in all of them.
 */
package com.baidu.baidumaps.city;

import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.offlineengine.OfflineSearchManager;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comapi.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineCityHelper {
    /**
     * Accepted ids are exactly 2909, 2910 through 2934 inclusive, or 9000 and above; for example
     * 2911 and 9000 pass while 2908 and 2935 fail.
     */
    public static final int INTERNATIONALCITYID1 = 2909;
    public static final int INTERNATIONALCITYID2 = 2910;
    public static final int INTERNATIONALCITYID3 = 2934;
    public static final int INTERNATIONALCITYID4 = 9000;

    public static final String MYLOC_WORD_MORE = "myloc_word_more";
    public static final String POI_NB_WORD_MORE = "poi_nb_word_more";
    public static final String MAINPG_WORD_MORE = "mainpg_word_more";
    public static final String MAINPG_SEARCH = "mainpg_search";
    public static final String NEARBYPG_SEARCH = "nearbypg_search";
    public static final String MYLOC_NEARBYPG_SEARCH = "myloc_nearbypg_search";
    public static final String POI_NEARBYPG_SEARCH = "poi_nearbypg_search";

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static OfflineCityHelper instance = new OfflineCityHelper();

    int radius = 5000;

    private OfflineCityHelper() {
    }

    public static OfflineCityHelper getInstance() {
        return instance;
    }

    /**
     * A positive cityid wins; zero or a negative value means the id is looked up from the point,
     * whose coordinates are truncated toward zero to int first.
     */
    public boolean isCityInRange(double NorthWestPointX, double NorthWestPointY,
                                 int cityid) {
        int city;

        if (cityid > 0) {
            city = cityid;
        } else {
            city = OfflineSearchManager.lookupRegionId((int) NorthWestPointX,
                    (int) NorthWestPointY);
        }

        if (city == INTERNATIONALCITYID1
                || (city >= INTERNATIONALCITYID2 && city <= INTERNATIONALCITYID3)) {
            return true;
        }

        if (city >= INTERNATIONALCITYID4) {
            return true;
        }

        return false;
    }

    public boolean isInServiceArea(double pointX, double pointY) {
        // Offline: look up the region locally; online: use the last located city
        if (!NetworkUtil.isNetworkAvailable(JNIInitializer.getCachedContext())) {
            int city;
            city = OfflineSearchManager
                    .lookupRegionId((int) (pointX), (int) (pointY));

            if (city == INTERNATIONALCITYID1
                    || (city >= INTERNATIONALCITYID2 && city <= INTERNATIONALCITYID3)) {
                return true;
            }

            if (city >= INTERNATIONALCITYID4) {
                return true;
            }
        } else {

            // Online, the point arguments are ignored entirely; only the last located city code
            // decides.
            int city = GlobalConfig.getInstance().getLastLocationCityCode();

            if (city == INTERNATIONALCITYID1
                    || (city >= INTERNATIONALCITYID2 && city <= INTERNATIONALCITYID3)) {
                return true;
            } else if (city >= INTERNATIONALCITYID4) {
                return true;
            }
        }

        return false;
    }

    public static final String KEY_SRC_FROM = "src_from";
    //构建sourceFrom字符串
    public String  buildSourceJson(String src_from) {
        // The result looks like {"src_from":"mainpg_search"}; with a null argument org.json
        // removes the key, so the result is {}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put( KEY_SRC_FROM, src_from );
        } catch ( JSONException e ) {
            MLog.d( OfflineCityHelper.class.getSimpleName(), "exception", e );
        }

        return jsonObject.toString();
    }
}
