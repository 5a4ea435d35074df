package com.baidu.navisdk.module.longdistance;

import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.model.datastruct.MeteorInfo;
import com.baidu.navisdk.model.datastruct.MeteorInfo.PavementUgcInfo;

import java.util.ArrayList;

/** Rules on the weather words (climate) of the cities a route passes and the pavement they mean. */
public class MeteorUtils {
    /** weather that makes driving dangerous */
    private static final String[] WORST = {"暴雨", "暴雪", "冰雹", "冻雨", "大雾", "浓雾", "沙尘暴", "台风"};

    public static boolean isWorstWeather(String climate) {
        return containsAny(climate, WORST);
    }

    /**
     * The road a weather leaves: snow → snow on the road, freezing rain → ice, heavy/rain → wet,
     * fog/sand → poor visibility (a visibility text). Null for weather that leaves the road as it is.
     */
    public static PavementUgcInfo getPavementInfo(String climate) {
        if (TextUtils.isEmpty(climate)) {
            return null;
        }
        PavementUgcInfo info = new PavementUgcInfo();
        if (climate.contains("冻雨")) {
            info.description = "路面结冰";
        } else if (climate.contains("雪")) {
            info.description = "路面积雪";
        } else if (climate.contains("雨")) {
            info.description = "路面湿滑";
        } else if (climate.contains("雾") || climate.contains("沙") || climate.contains("霾")) {
            info.visDescription = "能见度低";
        } else {
            return null;
        }
        info.severityType = isWorstWeather(climate) ? 2 : 1;
        return info;
    }

    /**
     * A pavement report that the weather contradicts: a snow/ice report under weather without snow
     * or freezing rain, or a wet-road report under weather without rain or snow.
     */
    public static boolean isMismatchPavement(String climate, String description, String visDescription) {
        if (TextUtils.isEmpty(climate) || TextUtils.isEmpty(description)) {
            return false;
        }
        boolean snowOrIce = description.contains("雪") || description.contains("冰");
        if (snowOrIce) {
            return !climate.contains("雪") && !climate.contains("冻雨");
        }
        if (description.contains("湿滑") || description.contains("积水")) {
            return !climate.contains("雨") && !climate.contains("雪");
        }
        return false;
    }

    /** Weather the long-distance layer shows: weather that changes the road, or dangerous weather. */
    public static boolean isShouldShowThisWeather(String climate) {
        return getPavementInfo(climate) != null || isWorstWeather(climate);
    }

    /** A meteor is shown when it carries weather that is shown (see isShouldShowThisWeather). */
    public static boolean isShouldShowThisMeteor(MeteorInfo info) {
        return info != null && info.weatherInfo != null && isShouldShowThisWeather(info.weatherInfo.climate);
    }

    /** Whether the route's weather is taken from the map's own route result (set when the map draws the route). */
    private static volatile boolean sUseCarsMeteor;

    public static void setUseCarsMeteor(boolean useCarsMeteor) {
        sUseCarsMeteor = useCarsMeteor;
    }

    public static boolean isUseCarsMeteor() {
        return sUseCarsMeteor;
    }

    /**
     * Whether the route's weather comes as meteor points along it (the newer source) rather than as
     * the weather of the cities it passes; no setting turns the newer source on, so the cities'.
     */
    public static boolean isUseNewMeteorData() {
        return false;
    }

    /**
     * The meteors shown at a map level: as for the cities it passes, at most one per
     * {@code PASS_CITY} screen lengths of the route (levelLength = route length in screen units),
     * the first ones along the route. The level itself changes nothing more.
     */
    public static ArrayList<MeteorInfo> updateDataByLevel(ArrayList<MeteorInfo> all, int level, double levelLength) {
        ArrayList<MeteorInfo> shown = new ArrayList<>();
        int max = (int) Math.rint(levelLength
                / com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel.EarthLevelConst.PASS_CITY);
        for (int i = 0; all != null && i < all.size() && shown.size() < max; i++) {
            if (all.get(i) != null) {
                shown.add(all.get(i));
            }
        }
        return shown;
    }

    /** The pavement reports shown at a map level: the same rule as the meteors. */
    public static ArrayList<MeteorInfo> updatePavementDataByLevel(ArrayList<MeteorInfo> all, int level, double levelLength) {
        return updateDataByLevel(all, level, levelLength);
    }

    /** The weather words, most specific first, and the icon each is drawn with. */
    private static final Object[][] ICONS = {
            {"雷阵雨", R.drawable.nsdk_drawable_route_result_weather_thunder_shower},
            {"阵雨", R.drawable.nsdk_drawable_route_result_weather_shower},
            {"雨夹雪", R.drawable.nsdk_drawable_route_result_weather_sleet},
            {"冰雹", R.drawable.nsdk_drawable_route_result_weather_hail},
            {"暴雨", R.drawable.nsdk_drawable_route_result_weather_storm_rain},
            {"大雨", R.drawable.nsdk_drawable_route_result_weather_heavy_rain},
            {"中雨", R.drawable.nsdk_drawable_route_result_weather_moderate_rain},
            {"小雨", R.drawable.nsdk_drawable_route_result_weather_light_rain},
            {"暴雪", R.drawable.nsdk_drawable_route_result_weather_heavy_snow},
            {"大雪", R.drawable.nsdk_drawable_route_result_weather_heavy_snow},
            {"中雪", R.drawable.nsdk_drawable_route_result_weather_moderate_snow},
            {"小雪", R.drawable.nsdk_drawable_route_result_weather_light_snow},
            {"沙尘暴", R.drawable.nsdk_drawable_route_result_weather_sand_storm},
            {"浮尘", R.drawable.nsdk_drawable_route_result_weather_float_dust},
            {"雾", R.drawable.nsdk_drawable_route_result_weather_foggy},
            {"霾", R.drawable.nsdk_drawable_route_result_weather_haze},
            {"多云", R.drawable.nsdk_drawable_route_result_weather_cloudy},
            {"阴", R.drawable.nsdk_drawable_route_result_weather_overcast},
            {"晴", R.drawable.nsdk_drawable_route_result_weather_sunny}};

    /** The icon of a weather word (0 when no icon fits it). */
    public static int getWeatherDrawableId(String climate) {
        for (Object[] icon : ICONS) {
            if (climate != null && climate.contains((String) icon[0])) {
                return (Integer) icon[1];
            }
        }
        return 0;
    }

    private static boolean containsAny(String s, String[] words) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        for (String w : words) {
            if (s.contains(w)) {
                return true;
            }
        }
        return false;
    }
}
