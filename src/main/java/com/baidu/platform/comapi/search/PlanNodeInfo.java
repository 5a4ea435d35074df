package com.baidu.platform.comapi.search;

import com.baidu.platform.comapi.basestruct.Point;

/**
 * A start, via or end node of a route plan: a point (type 1) or a keyword/POI (type 2), with
 * its uid, city and indoor ids; extra is text added to the keyword.
 */
public class PlanNodeInfo {
    public int type;
    public Point pt = new Point();
    public String keyword;
    public String uid;
    public String cityID;
    public String floorId;
    public String buildingId;
    public String extra;
    public SuggestionHistoryInfo sugInfo;
    public String rgcName;
    public int bWanda;
    public String treasureIconUrl;
    public int subNodeType;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLocation(Point pt) {
        this.pt = pt;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCity(String cityID) {
        this.cityID = cityID;
    }

    public void setFloorID(String floorId) {
        this.floorId = floorId;
    }

    public void setBuildingID(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setNodeType(int type) {
        this.type = type;
    }
}
