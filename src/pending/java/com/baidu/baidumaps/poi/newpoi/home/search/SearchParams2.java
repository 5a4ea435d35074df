/*
 * Reads a search screen's Bundle arguments into public fields, then derives the remaining fields
 * from them. Source flags are read before the openapi step because that step runs only when
 * fromOpenApi is set. The search tag and page name are then chosen from those flags. Finally a
 * default bound around the center point is filled in if no bound was given. That last step runs
 * once immediately and once more in a LooperTask on the POI list module.
 */
package com.baidu.baidumaps.poi.newpoi.home.search;

import android.os.Bundle;

import com.baidu.baidumaps.city.CityCodeChecker;
import com.baidu.baidumaps.poi.newpoi.home.suggest.PoiHomeHelper;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;

import java.util.Map;

public class SearchParams2 {

    /**
     * 搜索条件
     */
    public String keyword;

    /**
     * 城市条件
     */
    public String cityName;

    /**
     * 地图大小和位置，例如，获取经纬度信息经纬度信息为
     * bound.leftBottomPt 和 bound.rightTopPt
     */
    public MapBound bound;

    /**
     * 输入框推荐文字
     */
    public String hintText;

    /**
     * 城市搜索转区域搜索参数
     */
    public boolean fromDirectArea;

    /**
     * 是否是 直接搜索
     */
    public boolean directSearch;

    /**
     * 周围搜索
     */
    public boolean fromNearby = false;

    /**
     * 周围搜索点poi,以及地图点poi
     */
    public boolean fromNearbyPoi = false;

    /**
     * 周围搜索框边搜索
     */
    public boolean fromNearbyKuang = false;

    /**
     * 我的位置周边搜索
     */
    public boolean fromMyLocNearby = false;

    /**
     * 图层页
     */
    public boolean fromMapFramePage = false;

    /**
     * 是否是对外api请求
     */
    public boolean fromOpenApi = false;

    /**
     * 是否是从 周边搜索页面过来的
     */
    public boolean fromNearbyAlt = false;

    public String searchTag;

    /**
     * 页面名
     */
    public String pageName;

    public Map<String, Object> extParams;

    public String tagParams;

    public Map<String, Object> statParams;

    public int centerX;
    public int centerY;
    /**
     * 周边站位文字
     */
    public CharSequence nearbyName;


    /**
     * A null Bundle leaves every field as it was. Keys missing from the Bundle fall back to "",
     * false or 0.
     */
    public void parseArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }

        keyword = arguments.getString("search_key", "");
        cityName = arguments.getString("city_name", "");

        fromDirectArea = arguments.getBoolean("is_direct_area_search", false);
        directSearch = arguments.getBoolean("is_direct_search", false);

        centerX = arguments.getInt("center_pt_x", 0);
        centerY = arguments.getInt("center_pt_y", 0);
        hintText = arguments.getString("opearte_hint_txt", "");
        nearbyName = PoiHomeHelper.buildNearbySearchTitle(arguments.getString("nearby_name", ""));
        // openapi 参数依赖来源标记，需先读取来源标记
        readSourceFlags(arguments);
        readBoundArguments(arguments);

        // Both resolvers read the flags set by readSourceFlags, so they must come after it.
        resolveSearchTag();
        resolvePageName();
        ensureDefaultBound();

        // ensureDefaultBound only fills a null bound. This queued rerun therefore changes bound
        // only if bound was set back to null, or the center changed, before it runs.
        LooperManager.executeTask(Module.POI_LIST_MODULE, new LooperTask(150) {
            @Override
            public void run() {
                ensureDefaultBound();
            }
        }, ScheduleConfig.forData());
    }

    private void resolvePageName() {
        // Example: fromNearby without fromMapFramePage gives "NbSearchMenu", while
        // fromMapFramePage alone gives "poiSearchPG".
        if (fromMapFramePage && fromNearby) {
            pageName = "nearbysearchpg";
        } else if (fromNearby) {
            pageName = "NbSearchMenu";
        } else {
            pageName = "poiSearchPG";
        }
    }

    private void readBoundArguments(Bundle arguments) {
        // openapi
        if (!fromOpenApi) {
            return;
        }
        if (arguments.containsKey("ext_params")) {
            extParams = (Map<String, Object>) arguments.getSerializable("ext_params");
        }

        // getInt returns 0 for a missing key. The bound is built only when all four values are
        // nonzero, so a coordinate of exactly 0 counts as absent.
        int left_x = arguments.getInt("left_bottom_pt_x");
        int left_y = arguments.getInt("left_bottom_pt_y");
        int right_x = arguments.getInt("right_top_pt_x");
        int right_y = arguments.getInt("right_top_pt_y");
        if (left_x != 0 && left_y != 0 && right_x != 0 && right_y != 0) {
            bound = new MapBound();
            bound.setLeftBottomPt(left_x, left_y);
            bound.setRightTopPt(right_x, right_y);
        }

        // Reads the same keys with the same defaults as parseArguments, so these values do not
        // change.
        keyword = arguments.getString("search_key", "");
        cityName = arguments.getString("city_name", "");
    }

    private void ensureDefaultBound() {
        // A zero on either axis counts as having no center.
        if (centerX == 0 || centerY == 0) {
            return;
        }
        // Builds a square reaching 5000 units from the center on each side. For example, center
        // (100000, 200000) gives (95000, 195000) to (105000, 205000). The square is discarded when
        // a bound already exists.
        MapBound c = new MapBound();
        int pixx = (int) 5000;
        c.leftBottomPt = new Point(centerX - pixx, centerY - pixx);
        c.rightTopPt = new Point(centerX + pixx, centerY + pixx);

        if (bound == null) {
            this.bound = c;
        }
    }

    private void readSourceFlags(Bundle arguments) {
        // 是否是从周 边搜索来
        fromNearby = arguments.getBoolean("is_from_nearby");

        // 是否是从周边poi搜索来
        fromNearbyPoi = arguments.getBoolean("is_from_nearby_poi");

        // 是否是从周边框搜索来
        fromNearbyKuang = arguments.getBoolean("is_from_nearby_kuang");
        // 是否是从我的位置，周边搜索来
        fromMyLocNearby = arguments.getBoolean("is_from_myloc_nearby");

        // 居然是从图层 页面
        fromMapFramePage = arguments.getBoolean("MapFramePage");

        //是否是openapi请求
        fromOpenApi = arguments.getBoolean("from_openapi");

        // 是否是从 周边搜索页面过来的
        fromNearbyAlt = arguments.getBoolean("is_from_nearby");
    }

    private void resolveSearchTag() {
        // 从图层页的周边入口进来
        if (fromMapFramePage && fromNearby) {
            searchTag = CityCodeChecker.getInstance().buildSourceParam("nearbypg_search");
        } else if (fromNearby) {
            if (fromMyLocNearby) {
                searchTag = CityCodeChecker.getInstance().buildSourceParam("myloc_nearbypg_search");
            } else {
                searchTag = CityCodeChecker.getInstance().buildSourceParam("poi_nearbypg_search");
            }
        } else {
            searchTag = CityCodeChecker.getInstance().buildSourceParam("mainpg_search");
        }
    }
}
