/*
 * Holds one route search request (start, end, through and via nodes, city ids and names, travel
 * strategies and a map bound) and carries it between Android components as a Parcelable. Both
 * constructors call reInit first, so every node, list and bound exists before anything is filled
 * in. The private parcel constructor must read fields in exactly the order writeToParcel writes
 * them. The parcel carries neither the through and via lists nor sugLog, and of the cross-city
 * fields only the strategy. copy builds new node and point objects but shares the suggestion info
 * objects and the sugLog map with its source.
 */
package com.baidu.mapframework.common.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.params.routeplan.RoutePlanByBusStrategy;
import com.baidu.platform.comapi.search.SuggestionHistoryInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class RouteSearchParam  implements Parcelable{
    /**
     * Vehicle type codes are not contiguous: they jump from 4 to 10 and from 13 to 20, so they
     * cannot be treated as a range.
     */
    public static final int VehicleTypeCar = 0; // 驾车
    public static final int VehicleTypeBus = 1; // 公交
    public static final int VehicleTypeFoot = 2; // 步行
    public static final int VehicleTypeBike = 3; // 骑行
    public static final int VehicleTypeTrain = 4;  // 换乘
    public static final int VehicleTypeUber = 10; // 优步
    public static final int VehicleTypeRentCar = 11; //租车
    public static final int VehicleTypeWindCar = 12; //网约车
    public static final int VehicleTypeTaxi = 13; //出租车
    public static final int VehicleTypeMulti = 20; //市内多方案

    /**
     * Begin and End bound the car strategy values 0 to 2, and the End value equals
     * CarStrategyNOHighway.
     */
    public static final int CarStrategyBegin = 0;
    public static final int CarStrategyEnd = 2;
    public static final int CarStrategyNOHighway = 2;

    /**
     * Begin and End bound the values 0 to 2 used by the constants below.
     */
    public static final int SCarStrategyBegin = 0;
    public static final int SCarStrategyEnd = 2;
    public static final int SCarStrategyLessTime = 0;
    public static final int SCarStrategyLessWay = 1;
    public static final int SCarStrategyNOHighway = 2;
    public static final int SCarStrategyLessBlock = 3;

    /**
     * reInit always replaces these with fresh instances, and the parcel constructor writes
     * straight into their fields, including pt, right after calling it.
     */
    public RouteSearchNode mStartNode = null;
    public RouteSearchNode mEndNode = null;

    /**
     * copy tags through nodes with "through_type_through" and via nodes with
     * "through_type_viapoint". Neither list is parcelled, so an unparcelled instance has both
     * lists empty.
     */
    public ArrayList<RouteSearchNode> mThroughNodes = null;
    public ArrayList<RouteSearchNode> mViaNodes = null;

    public int mCurrentCityId = 0;
    public int mStartCityId = 0;
    public int mEndCityId = 0;
    //途径点city
    public int mThroughCityId = 0;

    public String mCurrentCityName = null;
    public String mStartCityName = null;
    public String mEndCityName = null;

    public int mSuggestionType = 0; // 标识输入的起终点是否是suggest
    public RoutePlanByBusStrategy mBusStrategy = RoutePlanByBusStrategy.RECOMMEND;

    // bus cross city
    public int mCrossCityBusStrategy = 10;
    public String mCrossCityBusStartTimeRange = "";
    public String mCrossCityBusStartStation = "";
    public int mCrossCityTrainNumStrategy = 0;
    public int mCrossCityBusType = 3;
    public String mCrossCityBusDate = "";
    public String mCrossCityBusStartTime = "";

    public int mCarStrategy = 0;

    //绕路、拥堵
    public boolean mArroidJam;

    /**
     * reInit allocates this with both corners at (0,0), and it travels in the parcel as four ints.
     */
    public com.baidu.platform.comapi.basestruct.MapBound mMapBound = null;
    /**
     * The initializer of 16 never survives construction: the constructor calls reInit, which sets
     * the level to 0.
     */
    public int mMapLevel = 16;
    /**
     * reInit installs an empty map, copy shares the source's map reference, and the parcel does
     * not carry it.
     */
    public HashMap<String, Object> sugLog =null;

    //Intent中传递此key,表明是否是公交路线结果详情地图
    public static final String IS_ROUTE_RESULT_DETAIL_MAP="isRouteResultDetailMap";
    //Inten传入标识是否是偏好设置
    public static final String IS_FROM_FAVORITE_PAGE = "is_from_favorite_page";
    //Intent中传入结果类型
    public static final String RESULT_TYPE = "result_type";
    //Intent中传入索引值
    public static final String PLAN_INDEX = "plan_index";
    //Intent中推送标识
    public static final String IS_FROM_PUSH = "is_from_push";
    public static final String JSON_STRING = "json_string";
    /**
     * Resets every field to reInit's defaults, so the result differs from the field initializers
     * (for example mMapLevel is 0).
     */
    public RouteSearchParam() {
        reInit();
    }

    /**
     * Zero-based position constants, FIRST = 0 through FIFTH = 4.
     */
    public static class Index {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int THIRD = 2;
        public static final int FOURTH = 3;
        public static final int FIFTH = 4;
    }

    /**
     * Runs reInit first so that the nodes, their points and the bound exist before values are
     * written into them. Every read must stay in the same order and type as the matching write in
     * writeToParcel, or each later field shifts.
     */
    private RouteSearchParam(Parcel source) {
        reInit();
        mStartNode.keyword = source.readString();
        mStartNode.type = source.readInt();
        mStartNode.uid = source.readString();
        mStartNode.mFrom = source.readString();
        mStartNode.floorId = source.readString();
        mStartNode.buildingId = source.readString();
        mStartNode.rgcName = source.readString();
        mStartNode.treasureIconUrl = source.readString();
        // Coordinates travel as ints, so any fractional part of a double coordinate is lost in the
        // round trip.
        mStartNode.pt.setIntX(source.readInt());
        mStartNode.pt.setIntY(source.readInt());

        // The parcel holds no through or via nodes, so both lists start empty.
        mThroughNodes = new ArrayList<RouteSearchNode>();
        mViaNodes = new ArrayList<RouteSearchNode>();

        mEndNode.keyword = source.readString();
        mEndNode.type = source.readInt();
        mEndNode.uid = source.readString();
        mEndNode.mFrom = source.readString();
        mEndNode.floorId = source.readString();
        mEndNode.buildingId = source.readString();
        mEndNode.rgcName = source.readString();
        mEndNode.treasureIconUrl = source.readString();
        mEndNode.pt.setIntX(source.readInt());
        mEndNode.pt.setIntY(source.readInt());

        mCurrentCityId = source.readInt();
        mStartCityId = source.readInt();
        mEndCityId = source.readInt();

        mCurrentCityName = source.readString();
        mStartCityName = source.readString();
        mEndCityName = source.readString();

        mSuggestionType = source.readInt();

        mBusStrategy = (RoutePlanByBusStrategy) source.readSerializable();

        mCrossCityBusStrategy = source.readInt();

        mCarStrategy = source.readInt();

        mMapBound.leftBottomPt.setIntX(source.readInt());
        mMapBound.leftBottomPt.setIntY(source.readInt());
        mMapBound.rightTopPt.setIntX(source.readInt());
        mMapBound.rightTopPt.setIntY(source.readInt());
        mMapLevel = source.readInt();
        // Any non-zero byte reads back as true.
        mArroidJam = source.readByte() != 0;
    }

    /**
     * Writes the start node, end node, cities, suggestion type, bus strategy, cross-city strategy,
     * car strategy, bound, level and jam flag, in that order. Null nodes, points and the bound are
     * replaced on this object with empty ones before writing, so writing can change the object
     * itself.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mStartNode == null) {
            mStartNode = new RouteSearchNode();
        }

        dest.writeString(mStartNode.keyword);
        dest.writeInt(mStartNode.type);
        dest.writeString(mStartNode.uid);
        dest.writeString(mStartNode.mFrom);
        dest.writeString(mStartNode.floorId);
        dest.writeString(mStartNode.buildingId);
        dest.writeString(mStartNode.rgcName);
        dest.writeString(mStartNode.treasureIconUrl);

        // A missing point is written as (0,0), which isNodeEmpty treats as having no coordinate.
        if (mStartNode.pt == null) {
            mStartNode.pt = new Point(0.0, 0.0);
        }
        dest.writeInt(mStartNode.pt.getIntX());
        dest.writeInt(mStartNode.pt.getIntY());

        if (mEndNode == null) {
            mEndNode = new RouteSearchNode();
        }

        dest.writeString(mEndNode.keyword);
        dest.writeInt(mEndNode.type);
        dest.writeString(mEndNode.uid);
        dest.writeString(mEndNode.mFrom);
        dest.writeString(mEndNode.floorId);
        dest.writeString(mEndNode.buildingId);
        dest.writeString(mEndNode.rgcName);
        dest.writeString(mEndNode.treasureIconUrl);

        if (mEndNode.pt == null) {
            mEndNode.pt = new Point(0.0, 0.0);
        }
        dest.writeInt(mEndNode.pt.getIntX());
        dest.writeInt(mEndNode.pt.getIntY());

        dest.writeInt(mCurrentCityId);
        dest.writeInt(mStartCityId);
        dest.writeInt(mEndCityId);

        dest.writeString(mCurrentCityName);
        dest.writeString(mStartCityName);
        dest.writeString(mEndCityName);

        dest.writeInt(mSuggestionType);

        // The strategy is written as a Serializable, and the parcel constructor casts it back to
        // RoutePlanByBusStrategy.
        dest.writeSerializable(mBusStrategy);

        dest.writeInt(mCrossCityBusStrategy);

        dest.writeInt(mCarStrategy);
        // A null bound or corner is replaced here, so the four corner ints are always written.
        if (mMapBound == null) {
            mMapBound = new MapBound();
        }

        if (mMapBound.leftBottomPt == null) {
            mMapBound.leftBottomPt = new Point(0.0, 0.0);
        }
        dest.writeInt(mMapBound.leftBottomPt.getIntX());
        dest.writeInt(mMapBound.leftBottomPt.getIntY());
        if (mMapBound.rightTopPt == null) {
            mMapBound.rightTopPt = new Point(0.0, 0.0);
        }
        dest.writeInt(mMapBound.rightTopPt.getIntX());
        dest.writeInt(mMapBound.rightTopPt.getIntY());

        dest.writeInt(mMapLevel);
        dest.writeByte((byte) (mArroidJam ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android requires this public CREATOR field to rebuild instances from a Parcel. It delegates
     * to the private parcel constructor.
     */
    public static final Parcelable.Creator<RouteSearchParam> CREATOR = new Parcelable.Creator<RouteSearchParam>() {

        @Override
        public RouteSearchParam createFromParcel(Parcel source) {
            return new RouteSearchParam(source);
        }

        @Override
        public RouteSearchParam[] newArray(int size) {
            return new RouteSearchParam[size];
        }

    };

    /**
     * A null argument resets this object to the defaults. Otherwise nodes and points are rebuilt,
     * while sugInfo objects and sugLog are shared. The source is also changed, because missing or
     * stale sugInfo on its nodes is replaced.
     */
    public void copy(RouteSearchParam param) {
        if (null == param) {
            reInit();
            return;
        }

        if (param.mStartNode != null) {
            mStartNode = new RouteSearchNode();
            // The start node gets a new suggestion entry when it has none, its title is empty, or
            // its title differs from the keyword. For example, keyword "A" with title "B" yields a
            // title of "A", with extra as the subtitle and uid as the fbid. The new entry is
            // stored on the source node and then shared with the copy.
            if (null == param.mStartNode.sugInfo || TextUtils.isEmpty(param.mStartNode.sugInfo.getTitle()) ||
                    !param.mStartNode.sugInfo.getTitle().equals(param.mStartNode.keyword)) {
                SuggestionHistoryInfo sugInfo = new SuggestionHistoryInfo();
                sugInfo.setTitle(param.mStartNode.keyword);
                sugInfo.setSubtitle(param.mStartNode.extra);
                sugInfo.setFbid(param.mStartNode.uid);
                param.mStartNode.sugInfo = sugInfo;
            }
            mStartNode.sugInfo = param.mStartNode.sugInfo;
            mStartNode.keyword = param.mStartNode.keyword;
            mStartNode.extra = param.mStartNode.extra;
            mStartNode.type = param.mStartNode.type;
            mStartNode.uid = param.mStartNode.uid;
            mStartNode.mFrom = param.mStartNode.mFrom;
            mStartNode.floorId = param.mStartNode.floorId;
            mStartNode.buildingId = param.mStartNode.buildingId;
            mStartNode.rgcName = param.mStartNode.rgcName;
            mStartNode.cityID = param.mStartNode.cityID;
            // A subNodeType of 4 is kept; any other value is replaced by type. For example,
            // subNodeType 2 with type 1 gives 1 in the copy.
            if (param.mStartNode.subNodeType == 4) {
                mStartNode.subNodeType = param.mStartNode.subNodeType;
            } else {
                mStartNode.subNodeType = param.mStartNode.type;
            }
            // The point is copied by double coordinates into a new Point. A null source point
            // leaves the new node's default point in place.
            if (param.mStartNode.pt != null) {
                mStartNode.pt = new Point();
                mStartNode.pt.setDoubleX(param.mStartNode.pt.getDoubleX());
                mStartNode.pt.setDoubleY(param.mStartNode.pt.getDoubleY());
            }
        }

        // Unlike the start and end nodes, a through node's sugInfo is rebuilt only when it is
        // null. A mismatched title is kept.
        if (param.mThroughNodes != null && param.mThroughNodes.size() > 0) {
            mThroughNodes = new ArrayList<RouteSearchNode>();
            for (RouteSearchNode node : param.mThroughNodes) {
                RouteSearchNode tmp = new RouteSearchNode();
                if (null == node.sugInfo) {
                    SuggestionHistoryInfo sugInfo = new SuggestionHistoryInfo();
                    sugInfo.setTitle(node.keyword);
                    sugInfo.setSubtitle(node.extra);
                    sugInfo.setFbid(node.uid);
                    node.sugInfo = sugInfo;
                }
                tmp.keyword = node.keyword;
                tmp.sugInfo = node.sugInfo;
                tmp.extra = node.extra;
                tmp.type = node.type;
                tmp.uid = node.uid;
                tmp.mFrom = node.mFrom;
                tmp.floorId = node.floorId;
                tmp.buildingId = node.buildingId;
                tmp.rgcName = node.rgcName;
                tmp.cityID = node.cityID;
                tmp.mThroughType = "through_type_through";
                if (node.subNodeType == 4) {
                    tmp.subNodeType = node.subNodeType;
                } else {
                    tmp.subNodeType = node.type;
                }
                if (node.pt != null) {
                    tmp.pt = new Point();
                    tmp.pt.setDoubleX(node.pt.getDoubleX());
                    tmp.pt.setDoubleY(node.pt.getDoubleY());
                }
                mThroughNodes.add(tmp);
            }
        } else {
            // Clearing empties the existing list in place, so any other holder of that list
            // reference sees it emptied. This needs mThroughNodes to be non-null.
            mThroughNodes.clear();
        }

        if (param.mViaNodes != null && param.mViaNodes.size() > 0) {
            mViaNodes = new ArrayList<RouteSearchNode>();
            for (RouteSearchNode node : param.mViaNodes) {
                RouteSearchNode tmp = new RouteSearchNode();
                if (null == node.sugInfo) {
                    SuggestionHistoryInfo sugInfo = new SuggestionHistoryInfo();
                    sugInfo.setTitle(node.keyword);
                    sugInfo.setSubtitle(node.extra);
                    sugInfo.setFbid(node.uid);
                    node.sugInfo = sugInfo;
                }
                tmp.keyword = node.keyword;
                tmp.sugInfo = node.sugInfo;
                tmp.extra = node.extra;
                tmp.type = node.type;
                tmp.uid = node.uid;
                tmp.mFrom = node.mFrom;
                tmp.floorId = node.floorId;
                tmp.buildingId = node.buildingId;
                tmp.rgcName = node.rgcName;
                tmp.cityID = node.cityID;
                // Via nodes do not get subNodeType set, unlike the through, start and end nodes.
                tmp.mThroughType = "through_type_viapoint";
                if (node.pt != null) {
                    tmp.pt = new Point();
                    tmp.pt.setDoubleX(node.pt.getDoubleX());
                    tmp.pt.setDoubleY(node.pt.getDoubleY());
                }
                mViaNodes.add(tmp);
            }
        } else {
            // Unlike the through-node branch, this replaces the list rather than clearing it, so
            // earlier references to the old list keep their contents.
            mViaNodes = new ArrayList<RouteSearchNode>();
        }

        // The end node copy also carries bWanda and treasureIconUrl, which the start node copy
        // leaves out.
        if (param.mEndNode != null) {
            mEndNode = new RouteSearchNode();
            if (null == param.mEndNode.sugInfo || TextUtils.isEmpty(param.mEndNode.sugInfo.getTitle()) ||
                    !param.mEndNode.sugInfo.getTitle().equals(param.mEndNode.keyword)) {
                SuggestionHistoryInfo sugInfo = new SuggestionHistoryInfo();
                sugInfo.setTitle(param.mEndNode.keyword);
                sugInfo.setSubtitle(param.mEndNode.extra);
                sugInfo.setFbid(param.mEndNode.uid);
                param.mEndNode.sugInfo = sugInfo;
            }
            mEndNode.keyword = param.mEndNode.keyword;
            mEndNode.sugInfo = param.mEndNode.sugInfo;
            mEndNode.extra = param.mEndNode.extra;
            mEndNode.type = param.mEndNode.type;
            mEndNode.uid = param.mEndNode.uid;
            mEndNode.mFrom = param.mEndNode.mFrom;
            mEndNode.floorId = param.mEndNode.floorId;
            mEndNode.buildingId = param.mEndNode.buildingId;
            mEndNode.rgcName = param.mEndNode.rgcName;
            mEndNode.cityID = param.mEndNode.cityID;
            mEndNode.bWanda = param.mEndNode.bWanda;
            mEndNode.treasureIconUrl = param.mEndNode.treasureIconUrl;
            if (param.mEndNode.subNodeType == 4) {
                mEndNode.subNodeType = param.mEndNode.subNodeType;
            } else {
                mEndNode.subNodeType = param.mEndNode.type;
            }
            if (param.mEndNode.pt != null) {
                mEndNode.pt = new Point();
                mEndNode.pt.setDoubleX(param.mEndNode.pt.getDoubleX());
                mEndNode.pt.setDoubleY(param.mEndNode.pt.getDoubleY());
            }
        }


        mCurrentCityId = param.mCurrentCityId;
        mStartCityId = param.mStartCityId;
        mEndCityId = param.mEndCityId;

        mCurrentCityName = param.mCurrentCityName;
        mStartCityName = param.mStartCityName;
        mEndCityName = param.mEndCityName;

        mSuggestionType = param.mSuggestionType;

        mBusStrategy = param.mBusStrategy;
        mCrossCityBusStrategy = param.mCrossCityBusStrategy;
        // mCrossCityBusDate is not copied and keeps this object's current value.
        mCrossCityBusStartTime = param.mCrossCityBusStartTime;
        mCrossCityBusType = param.mCrossCityBusType;
        mCrossCityTrainNumStrategy = param.mCrossCityTrainNumStrategy;
        mCrossCityBusStartTimeRange = param.mCrossCityBusStartTimeRange;
        mCrossCityBusStartStation = param.mCrossCityBusStartStation;

        mCarStrategy = param.mCarStrategy;

        mArroidJam = param.mArroidJam;

        // When the source has no bound, this object's current bound is kept. Corner coordinates
        // are copied as ints.
        if (param.mMapBound != null) {
            mMapBound = new com.baidu.platform.comapi.basestruct.MapBound();
            if (param.mMapBound.leftBottomPt != null) {
                mMapBound.leftBottomPt = new Point();
                mMapBound.leftBottomPt.setIntX(param.mMapBound.leftBottomPt.getIntX());
                mMapBound.leftBottomPt.setIntY(param.mMapBound.leftBottomPt.getIntY());
            }
            if (param.mMapBound.rightTopPt != null) {
                mMapBound.rightTopPt = new Point();
                mMapBound.rightTopPt.setIntX(param.mMapBound.rightTopPt.getIntX());
                mMapBound.rightTopPt.setIntY(param.mMapBound.rightTopPt.getIntY());
            }
        }
        mMapLevel = param.mMapLevel;

        // The map itself is shared, so later changes through either object show in both.
        sugLog = param.sugLog;
    }

    /**
     * Called by both constructors and by copy(null). It leaves mThroughCityId, mCrossCityBusDate
     * and mCrossCityBusStartTime unchanged.
     */
    public void reInit() {
        mStartNode = RouteSearchNode.newInstance();
        mThroughNodes = new ArrayList<RouteSearchNode>();
        mViaNodes = new ArrayList<RouteSearchNode>();
        mEndNode = RouteSearchNode.newInstance();

        mCurrentCityId = 0;
        mStartCityId = 0;
        mEndCityId = 0;

        mCurrentCityName = null;
        mStartCityName = null;
        mEndCityName = null;

        mSuggestionType = 0;

        mBusStrategy = RoutePlanByBusStrategy.RECOMMEND;

        mCrossCityBusType = 3;
        mCrossCityBusStrategy = 10;
        mCrossCityTrainNumStrategy = 0;
        mCrossCityBusStartTimeRange = "";
        mCrossCityBusStartStation = "";

        mCarStrategy = 0;

        mArroidJam = false;

        mMapBound = new com.baidu.platform.comapi.basestruct.MapBound();
        mMapBound.leftBottomPt = new Point();
        mMapBound.leftBottomPt.setIntX(0);
        mMapBound.leftBottomPt.setIntY(0);
        mMapBound.rightTopPt = new Point();
        mMapBound.rightTopPt.setIntX(0);
        mMapBound.rightTopPt.setIntY(0);

        mMapLevel = 0;

        sugLog = new HashMap();
    }

    /**
     * Only the nodes and the start and end city ids are swapped. The city names and the through
     * and via lists keep their order.
     */
    public void switchStartAndEnd() {
        RouteSearchNode node = mStartNode;
        mStartNode = mEndNode;
        mEndNode = node;

        int i = mStartCityId;
        mStartCityId = mEndCityId;
        mEndCityId = i;

    }

    /**
     * A node counts as non-empty if keyword, rgcName or uid is non-empty, or its point has a
     * non-zero coordinate. TextUtils.isEmpty treats null as empty. For example, all strings null
     * with pt (0,0) gives true, while pt (0,5) gives false.
     */
    public static boolean isNodeEmpty(RouteSearchNode node) {
        if (null == node) {
            return true;
        }

        boolean isEmpty = true;
        if (!TextUtils.isEmpty(node.keyword) || !TextUtils.isEmpty(node.rgcName)
                || !TextUtils.isEmpty(node.uid)  || (null != node.pt && (node.pt.getIntX() != 0 || node.pt.getIntY() != 0))) {
            isEmpty = false;
        }
        return isEmpty;
    }

}
