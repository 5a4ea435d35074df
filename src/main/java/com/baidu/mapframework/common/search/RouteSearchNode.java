/*
 * Represents a route endpoint as a PlanNodeInfo with a source tag and a through-type tag, which
 * holds one of three string constants. newInstance builds a blank node, and
 * newInstanceUseMylocation builds one at the current location. The class is not Parcelable.
 */
package com.baidu.mapframework.common.search;

import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.search.PlanNodeInfo;
import com.baidu.platform.comapi.search.SuggestionHistoryInfo;

public class RouteSearchNode extends PlanNodeInfo {

    public static final String FromMapSelect = "MapSelect";
    public static final String FromFavorite = "Favorite";
    public static final String FromOthers = "Others";

    public String mFrom = FromOthers;
    public static final String THROUGH_TYPE_NOT_THROUGH = "through_type_not_through";
    public static final String THROUGH_TYPE_THROUGH = "through_type_through";
    public static final String THROUGH_TYPE_VIAPOINT = "through_type_viapoint";
    /**
     * Defaults to THROUGH_TYPE_NOT_THROUGH, and no code here changes it.
     */
    public String mThroughType = THROUGH_TYPE_NOT_THROUGH;

    /**
     * Returns null when the location is not valid, unlike CommonSearchNode's version, so callers
     * must check the result. Only the string cityID is filled, because this class has no integer
     * city id.
     */
    public static RouteSearchNode newInstanceUseMylocation() {
        if (!LocationManager.getInstance().isLocationValid()) {
            return null;
        }
        LocationManager.LocData curLocation = LocationManager.getInstance().getCurLocation(null);
        RouteSearchNode ret = newInstance();
        ret.keyword = "我的位置";
        ret.type = 1;
        ret.pt.setDoubleX(curLocation.longitude);
        ret.pt.setDoubleY(curLocation.latitude);
        ret.floorId = curLocation.floorId;
        ret.buildingId = curLocation.buildingId;
        ret.cityID = String.valueOf(GlobalConfig.getInstance().getLastLocationCityCode());
        ret.uid = "";
        return ret;
    }

    /**
     * Defaults are set here rather than in a constructor, so a node made with new
     * RouteSearchNode() keeps only PlanNodeInfo's defaults. subNodeType is left untouched.
     */
    public static RouteSearchNode newInstance() {
        RouteSearchNode ret = new RouteSearchNode();

        ret.sugInfo = new SuggestionHistoryInfo();
        ret.keyword = null;
        ret.type = 2;
        ret.uid = null;
        ret.pt = new Point();
        ret.pt.setIntX(0);
        ret.pt.setIntY(0);

        ret.mFrom = FromOthers;
        ret.rgcName = null;
        ret.bWanda = 0;//不是
        ret.treasureIconUrl = null;
        return ret;
    }
}
