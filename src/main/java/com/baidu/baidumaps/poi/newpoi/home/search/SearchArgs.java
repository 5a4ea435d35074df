/*
 * Collects the arguments a POI search page receives in its Bundle into public fields. parseBundle
 * first reads the basic keys, with missing keys falling back to empty strings, false or zero. It
 * then sets the source flags, reads open-API extras, and picks a statistics key and a page name,
 * each of which depends on those flags. A default search bound around the given centre is filled
 * in later on a looper task, and only if no bound has been set by then.
 */
package com.baidu.baidumaps.poi.newpoi.home.search;

import android.os.Bundle;

import com.baidu.baidumaps.city.OfflineCityHelper;
import com.baidu.baidumaps.poi.newpoi.home.util.HistoryInfoEnricher;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;

import java.util.Map;

/**
 * poi搜索入口bundle或其他字段，统一收纳
 */
public class SearchArgs {
    public String searchKey; // 上层输入的搜索词
    public String cityName; // 上层城市名
    public boolean directSearch; // 上层是否点击直接搜索
    public boolean directAreaSearch; // 是否直接在框内搜索
    public MapBound mapBound; // 传入页面的mapBound
    public CharSequence nearbyName;
    public String operateHintText; // 框内搜索框的引导文
    public int centerX; // 中心经纬度
    public int centerY;
    public String sourceTag;
    public Map<String, Object> extParams;

    public boolean fromNearby = false;
    public boolean fromNearbyPoi = false;
    public boolean fromNearbyKuang = false;
    public boolean fromMyLocNearby = false;
    public boolean fromMapFramePage = false;
    public boolean fromOpenApi = false;
    public boolean fromNearbyAlt = false;

    // 数据收集的pagename
    public String statKey;
    public String pageName;

    public Map<String, Object> indoorParam;

    /**
     * A null bundle leaves every field at its default.
     */
    public void parseBundle(Bundle bundle) {
        if(bundle == null) {
            return;
        }
        searchKey = bundle.getString("search_key", "");
        cityName = bundle.getString("city_name", "");
        directAreaSearch = bundle.getBoolean("is_direct_area_search", false);
        directSearch = bundle.getBoolean("is_direct_search", false);
        centerX = bundle.getInt("center_pt_x", 0);
        centerY = bundle.getInt("center_pt_y", 0);
        operateHintText = bundle.getString("opearte_hint_txt", "");
        nearbyName = HistoryInfoEnricher.toDisplayText(bundle.getString("nearby_name", ""));

        // readSourceFlags must run first, because the three calls after it all branch on the flags
        // it sets.
        readSourceFlags(bundle);
        readExtraParams(bundle);
        chooseStatKey();
        selectPageName();

        // 延时补全默认搜索范围
        LooperManager.executeTask(Module.POI_LIST_MODULE, new LooperTask(((long) 150)) {
            @Override
            public void run() {
                fillDefaultBound();
            }
        }, ScheduleConfig.forData());
    }

    /**
     * A nearby search from the map frame takes precedence over a plain nearby search. For example,
     * fromNearby true with fromMapFramePage false gives NbSearchMenu.
     */
    private void selectPageName() {
        if(fromMapFramePage && fromNearby) {
            pageName = "nearbysearchpg";
        } else if(fromNearby) {
            pageName = "NbSearchMenu";
        } else {
            pageName = "poiSearchPG";
        }
    }

    /**
     * 为openApi读取附加参数和搜索范围
     */
    private void readExtraParams(Bundle bundle) {
        // Only open-API launches read extras and a bound here. For other launches mapBound can be
        // set only by the deferred default.
        if(!fromOpenApi) {
            return;
        }

        if(bundle.containsKey("ext_params")) {
            extParams = (Map<String, Object>) bundle.getSerializable("ext_params");
        }

        // maps_api 获取地图区域范围，设置搜索范围
        int left_bottom_pt_x = bundle.getInt("left_bottom_pt_x");
        int left_bottom_pt_y = bundle.getInt("left_bottom_pt_y");
        int right_top_pt_x = bundle.getInt("right_top_pt_x");
        int right_top_pt_y = bundle.getInt("right_top_pt_y");
        // The bound is built only when all four corners are non-zero. getInt returns 0 for a
        // missing key, so a bundle with only some corners yields no bound.
        if(left_bottom_pt_x != 0 && left_bottom_pt_y != 0 && right_top_pt_x != 0 && right_top_pt_y != 0) {
            mapBound = new MapBound();
            mapBound.setLeftBottomPt(left_bottom_pt_x, left_bottom_pt_y);
            mapBound.setRightTopPt(right_top_pt_x, right_top_pt_y);
        }
        // 重新赋值 searchkey 覆盖 openapi
        searchKey = bundle.getString("search_key", "");
        cityName = bundle.getString("city_name", "");
    }

    /**
     * 若未启用openApi，或openApi读取失败 且 指定了搜索中心
     * 使用 5km_radius
     */
    private void fillDefaultBound() {
        // A zero in either centre coordinate is treated as no centre given, and no default bound
        // is made.
        if(centerX == 0 || centerY == 0) {
            return;
        }

        MapBound bound = new MapBound();
        // Builds a square with sides of 2 × DEFAULT_RADIUS around the centre. For example, centre
        // (100000, 50000) gives corners (95000, 45000) and (105000, 55000).
        bound.leftBottomPt = new Point(centerX - SearchConstants.DEFAULT_RADIUS, centerY - SearchConstants.DEFAULT_RADIUS);
        bound.rightTopPt = new Point(centerX + SearchConstants.DEFAULT_RADIUS, centerY + SearchConstants.DEFAULT_RADIUS);

        // A bound that already exists, such as one from readExtraParams, is kept and the default
        // is discarded.
        if(mapBound == null) {
            mapBound = bound;
        }
    }

    /**
     * 读取赋值采集来源
     */
    private void readSourceFlags(Bundle bundle) {
        // Each missing key reads as false.
        fromNearby = bundle.getBoolean("is_from_nearby");
        fromNearbyPoi = bundle.getBoolean("is_from_nearby_poi");
        fromNearbyKuang = bundle.getBoolean("is_from_nearby_kuang");
        fromMyLocNearby = bundle.getBoolean("is_from_myloc_nearby");
        fromMapFramePage = bundle.getBoolean("MapFramePage");
        fromOpenApi = bundle.getBoolean("from_openapi");
        fromNearbyAlt = bundle.getBoolean("is_from_nearby");
    }

    /**
     * Uses the same precedence as selectPageName, and further splits plain nearby searches on
     * fromMyLocNearby.
     */
    private void chooseStatKey() {
        if (fromMapFramePage && fromNearby) {
            statKey = OfflineCityHelper.getInstance().buildSourceJson("nearbypg_search");
        } else if (fromNearby) {
            if (fromMyLocNearby) {
                statKey = OfflineCityHelper.getInstance().buildSourceJson("myloc_nearbypg_search");
            } else {
                statKey = OfflineCityHelper.getInstance().buildSourceJson("poi_nearbypg_search");
            }
        } else {
            statKey = OfflineCityHelper.getInstance().buildSourceJson("mainpg_search");
        }
    }
}
