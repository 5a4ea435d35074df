/*
 * Represents one search or route endpoint as a Parcelable PlanNodeInfo that also carries a source
 * tag, an integer city id and a city name. Nodes are built in one of three ways: blank through
 * newInstance, at the current location through newInstanceUseMylocation, or by copying another
 * node field by field. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order. Neither sugInfo nor cityName goes into the parcel. Equality looks only at keyword,
 * point and uid.
 */
package com.baidu.mapframework.common.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.search.PlanNodeInfo;
import com.baidu.platform.comapi.search.SuggestionHistoryInfo;

public class CommonSearchNode extends PlanNodeInfo implements Parcelable {

    public static final String FromMapSelect = "MapSelect";
    public static final String FromFavorite = "Favorite";
    public static final String FromOthers = "Others";

    /**
     * Holds one of the three From constants wherever this code sets it, and starts as FromOthers.
     */
    public String mFrom = FromOthers;
    /**
     * Integer city id kept next to the inherited string cityID; newInstanceUseMylocation fills
     * both from the same last-location city code.
     */
    public int cityId;
    public String cityName;

    /**
     * Makes a blank node with type 2, its point at (0,0), an empty suggestion info and no keyword
     * or uid. subNodeType starts at -1, and copy replaces it with the source's type unless the
     * source carries 4.
     */
    public CommonSearchNode() {
        sugInfo = new SuggestionHistoryInfo();
        keyword = null;
        type = 2;
        uid = null;
        pt = new Point();
        pt.setIntX(0);
        pt.setIntY(0);

        mFrom = FromOthers;
        cityId = 0;
        rgcName = null;
        bWanda = 0;//不是
        treasureIconUrl = null;
        subNodeType = -1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * made on the other or every later field shifts. sugInfo comes back null, so callers such as
     * CommonSearchParam.copy create one when they need it.
     */
    protected CommonSearchNode(Parcel in) {
        keyword = in.readString();
        sugInfo = null;
        type = in.readInt();
        uid = in.readString();
        pt = new Point();
        pt.setIntX(in.readInt());
        pt.setIntY(in.readInt());

        mFrom = in.readString();
        cityId = in.readInt();
        cityID = in.readString();
        buildingId = in.readString();
        floorId = in.readString();
        extra = in.readString();
        rgcName = in.readString();
        bWanda = in.readInt();
        treasureIconUrl = in.readString();
        // the written sub node type is consumed but not restored
        in.readInt();
        // Every node restored from a parcel is marked with 4, and copy keeps that 4 instead of
        // deriving the value from type.
        subNodeType = 4;
    }

    public static final Creator<CommonSearchNode> CREATOR = new Creator<CommonSearchNode>() {
        @Override
        public CommonSearchNode createFromParcel(Parcel in) {
            return new CommonSearchNode(in);
        }

        @Override
        public CommonSearchNode[] newArray(int size) {
            return new CommonSearchNode[size];
        }
    };

    /**
     * Falls back to a blank node, not null, when no valid location is available.
     */
    public static CommonSearchNode newInstanceUseMylocation() {
        if (!LocationManager.getInstance().isLocationValid()) {
            return newInstance();
        }
        LocationManager.LocData curLocation = LocationManager.getInstance().getCurLocation(null);
        CommonSearchNode ret = newInstance();
        ret.keyword = "我的位置";
        ret.type = 1;
        // Longitude goes into x and latitude into y, both set as doubles.
        ret.pt.setDoubleX(curLocation.longitude);
        ret.pt.setDoubleY(curLocation.latitude);
        ret.floorId = curLocation.floorId;
        ret.buildingId = curLocation.buildingId;
        ret.cityID = String.valueOf(GlobalConfig.getInstance().getLastLocationCityCode());
        ret.cityId = GlobalConfig.getInstance().getLastLocationCityCode();
        ret.uid = "";
        return ret;
    }

    /**
     * Copies every field from in, which must not be null. pt is assigned by reference, so both
     * nodes share one Point. A null sugInfo in the source clears this node's sugInfo; otherwise
     * this node's existing object is reused and filled through its copy method.
     */
    public void copy(CommonSearchNode in) {
        if (in.sugInfo != null) {
            if (sugInfo == null) {
                sugInfo = new SuggestionHistoryInfo();
            }
            sugInfo.copy(in.sugInfo);
        } else {
            sugInfo = null;
        }

        keyword = in.keyword;
        type = in.type;
        uid = in.uid;
        pt = in.pt;

        mFrom = in.mFrom;
        cityId = in.cityId;
        cityID = in.cityID;
        buildingId = in.buildingId;
        floorId = in.floorId;
        extra = in.extra;
        rgcName = in.rgcName;
        bWanda = in.bWanda;
        treasureIconUrl = in.treasureIconUrl;
        // Example: a source with type 1 and subNodeType -1 gives subNodeType 1, while a source
        // with subNodeType 4 gives 4 whatever its type.
        if (in.subNodeType == 4) {
            subNodeType = 4;
        } else {
            subNodeType = in.type;
        }
    }

    public static CommonSearchNode newInstance() {
        CommonSearchNode ret = new CommonSearchNode();
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
        dest.writeInt(type);
        dest.writeString(uid);
        if (pt != null) {
            dest.writeInt(pt.getIntX());
            dest.writeInt(pt.getIntY());
        }

        dest.writeString(mFrom);
        dest.writeInt(cityId);
        dest.writeString(cityID);
        dest.writeString(buildingId);
        dest.writeString(floorId);
        dest.writeString(extra);
        dest.writeString(rgcName);
        dest.writeInt(bWanda);
        dest.writeString(treasureIconUrl);
        dest.writeInt(subNodeType);
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || CommonSearchNode.this.getClass() != obj.getClass()) {
            return false;
        }

        CommonSearchNode info = (CommonSearchNode)obj;
        if (!TextUtils.equals(info.keyword, this.keyword)) {
            return false;
        }

        if (!info.pt.equals(this.pt)) {
            return false;
        }

        if (!TextUtils.equals(info.uid, this.uid)) {
            return false;
        }

        return true;
    }
}
