/*
 * Holds the full input of a route search: start and end nodes, an ordered list of through nodes,
 * the current city, the suggestion type, and the map bound and level, plus a bundle of extra
 * values. Both constructors call reInit, which creates blank nodes and reads the city code and map
 * state from GlobalConfig and MapInfoProvider. copy and get produce a detached copy and rebuild
 * missing suggestion info on the endpoints from their keyword and uid. writeToParcel and the
 * Parcel constructor must match field by field, and the bundle is not parceled.
 */
package com.baidu.mapframework.common.search;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.search.SuggestionHistoryInfo;

import java.util.ArrayList;

public class CommonSearchParam implements Parcelable {

    public CommonSearchNode mStartNode = null;        // 起点对象
    public CommonSearchNode mEndNode = null;          // 终点对象

    /**
     * Ordered waypoints between start and end. Entries may be null, and copy keeps null entries at
     * their positions.
     */
    public ArrayList<CommonSearchNode> mThroughNodes = null;

    public int mCurrentCityId = 0;                  // 城市ID
    public String mCurrentCityName = null;
    public int mSuggestionType = 0;

    // 当前地图见及此刻地图状态
    public MapBound mMapBound = null;
    /**
     * The default of 16 never survives construction, because reInit overwrites it with the
     * provider's current level.
     */
    public int mMapLevel = 16;

    /**
     * copy gives the target its own Bundle holding the same mappings, but the bundle is left out
     * of the parcel.
     */
    public Bundle bundle;//透传的参数

    /**
     * Builds through the constructor, so it first queries the current map state, then lets copy
     * overwrite those values with this object's.
     */
    public CommonSearchParam get() {
        CommonSearchParam ret = new CommonSearchParam();
        ret.copy(this);
        return ret;
    }

    /**
     * A null input resets this object through reInit. Otherwise mStartNode and mEndNode must
     * already be non-null because they are copied into, not replaced. mThroughNodes must also be
     * non-null when in has no through nodes, since it is then cleared in place.
     */
    public void copy(CommonSearchParam in) {

        if (in == null) {
            reInit();
            return;
        }

        // 不能拷贝空节点
        if (in.mStartNode != null) {
            mStartNode.copy(in.mStartNode);
            if (mStartNode.sugInfo == null) {
                mStartNode.sugInfo = new SuggestionHistoryInfo();
            }
            // When the copied suggestion has no title, fbid or uid, a new one is built from the
            // node's keyword, extra, uid and cityId. It is stored on the source node, so this
            // method also changes its argument.
            if (TextUtils.isEmpty(mStartNode.sugInfo.getTitle())
                    && TextUtils.isEmpty(mStartNode.sugInfo.getFbid())
                    && TextUtils.isEmpty(mStartNode.sugInfo.getUid())) {
                SuggestionHistoryInfo sugInfo = new SuggestionHistoryInfo();
                sugInfo.setTitle(in.mStartNode.keyword);
                sugInfo.setSubtitle(in.mStartNode.extra);
                sugInfo.setFbid(in.mStartNode.uid);
                sugInfo.cityId = in.mStartNode.cityId;
                in.mStartNode.sugInfo = sugInfo;
            }
        }

        // Runs after the rebuild above, so the target's sugInfo picks up a suggestion that was
        // just placed on the source node.
        if (in.mStartNode != null) {
            mStartNode.sugInfo.copy(in.mStartNode.sugInfo);
        }

        // Each through node is copied into a fresh node, though CommonSearchNode.copy still shares
        // their Point objects. An empty or null source list clears this list in place.
        if (in.mThroughNodes != null && in.mThroughNodes.size() > 0) {
            mThroughNodes = new ArrayList<CommonSearchNode>();
            for (CommonSearchNode node : in.mThroughNodes) {
                if (node != null) {
                    CommonSearchNode newNode = new CommonSearchNode();
                    newNode.copy(node);
                    mThroughNodes.add(newNode);
                } else {
                    mThroughNodes.add(null);
                }
            }
        } else {
            mThroughNodes.clear();
        }

        if (in.mEndNode != null) {
            mEndNode.copy(in.mEndNode);
            if (mEndNode.sugInfo == null) {
                mEndNode.sugInfo = new SuggestionHistoryInfo();
            }
            // Same rebuild as for the start node, applied to the end node.
            if (TextUtils.isEmpty(mEndNode.sugInfo.getTitle())
                    && TextUtils.isEmpty(mEndNode.sugInfo.getFbid())
                    && TextUtils.isEmpty(mEndNode.sugInfo.getUid())) {
                SuggestionHistoryInfo sugInfo = new SuggestionHistoryInfo();
                sugInfo.setTitle(in.mEndNode.keyword);
                sugInfo.setSubtitle(in.mEndNode.extra);
                sugInfo.setFbid(in.mEndNode.uid);
                sugInfo.cityId = in.mEndNode.cityId;
                in.mEndNode.sugInfo = sugInfo;
            }
        }

        if (in.mEndNode != null) {
            mEndNode.sugInfo.copy(in.mEndNode.sugInfo);
        }

        mCurrentCityId = in.mCurrentCityId;
        mCurrentCityName = in.mCurrentCityName;
        mSuggestionType = in.mSuggestionType;
        // Copies the corner points by their integer coordinates into new objects, so the bound is
        // not shared with in. A null bound in in leaves this object's bound unchanged.
        if (in.mMapBound != null) {
            mMapBound = new MapBound();
            if (in.mMapBound.leftBottomPt != null) {
                mMapBound.leftBottomPt = new Point();
                mMapBound.leftBottomPt.setIntX(in.mMapBound.leftBottomPt.getIntX());
                mMapBound.leftBottomPt.setIntY(in.mMapBound.leftBottomPt.getIntY());
            }
            if (in.mMapBound.rightTopPt != null) {
                mMapBound.rightTopPt = new Point();
                mMapBound.rightTopPt.setIntX(in.mMapBound.rightTopPt.getIntX());
                mMapBound.rightTopPt.setIntY(in.mMapBound.rightTopPt.getIntY());
            }
        }
        mMapLevel = in.mMapLevel;
        // Without a source bundle, the existing bundle is kept rather than cleared.
        if (in.bundle != null) {
            bundle = new Bundle(in.bundle);
        }
    }

    public CommonSearchParam() {
        reInit();
    }

    /**
     * Restores defaults: blank start and end nodes, an empty through list, the last-location city,
     * and the map bound and level from the current map state.
     */
    public void reInit() {
        mStartNode = CommonSearchNode.newInstance();
        mThroughNodes = new ArrayList<CommonSearchNode>();
        mEndNode = CommonSearchNode.newInstance();

        mCurrentCityId = GlobalConfig.getInstance().getLastLocationCityCode();
        mCurrentCityName = null;
        mSuggestionType = 0;
        mMapBound = fetchMapBound();
        mMapLevel = fetchMapLevel();
    }

    private MapBound fetchMapBound() {
        return MapInfoProvider.getMapInfo().getMapBound();
    }

    /**
     * The level is cast to an int, which drops the fraction, so 15.7 becomes 15.
     */
    private int fetchMapLevel() {
        return (int)MapInfoProvider.getMapInfo().getMapLevel();
    }

    /**
     * Storage for this object in a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *        May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Missing nodes, bound or corner points are created here and left set on this object. The
        // stream therefore always holds two nodes and four coordinate ints where the reader
        // expects them.
        if (mStartNode == null) {
            mStartNode = new CommonSearchNode();
        }
        if (mEndNode == null) {
            mEndNode = new CommonSearchNode();
        }
        // writeValue stores the node's class along with its data, which readValue needs in order
        // to rebuild it with the given class loader.
        dest.writeValue(mStartNode);
        dest.writeValue(mEndNode);

        // writeTypedList stores entries without class information, so the reader must rebuild them
        // through CommonSearchNode.CREATOR.
        dest.writeTypedList(mThroughNodes);

        dest.writeInt(mCurrentCityId);
        dest.writeString(mCurrentCityName);
        dest.writeInt(mSuggestionType);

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
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<CommonSearchParam> CREATOR = new Creator<CommonSearchParam>() {
        @Override
        public CommonSearchParam createFromParcel(Parcel source) { return new CommonSearchParam(source); }
        @Override
        public CommonSearchParam[] newArray(int size) { return new CommonSearchParam[size]; }
    };

    /**
     * Reconstruct the object from a Parcel.
     *
     * @param in The Parcel object to read the object's data from.
     */
    private CommonSearchParam(Parcel in) {
        // reInit runs first so the nodes, list and map bound exist before parcel values go into
        // them. The four corner coordinates are set on the bound that reInit got from
        // MapInfoProvider, so that bound and both of its points must be non-null.
        reInit();
        mStartNode = (CommonSearchNode)in.readValue(CommonSearchNode.class.getClassLoader());
        mEndNode = (CommonSearchNode)in.readValue(CommonSearchNode.class.getClassLoader());
        mThroughNodes = new ArrayList<CommonSearchNode>();
        in.readTypedList(mThroughNodes, CommonSearchNode.CREATOR);

        mCurrentCityId = in.readInt();
        mCurrentCityName = in.readString();
        mSuggestionType = in.readInt();
        mMapBound.leftBottomPt.setIntX(in.readInt());
        mMapBound.leftBottomPt.setIntY(in.readInt());
        mMapBound.rightTopPt.setIntX(in.readInt());
        mMapBound.rightTopPt.setIntY(in.readInt());
        mMapLevel = in.readInt();
    }

    /**
     * When first is set and at least one through node exists, returns a new one-element list
     * holding the first node; for example, [A, B] gives [A]. Otherwise returns the live list, so
     * changes to the result change this param.
     */
    public ArrayList<CommonSearchNode> getThroughNodes(boolean first) {
        if (first && mThroughNodes.size() > 0) {
            return new ArrayList<CommonSearchNode>(mThroughNodes.subList(0,1));
        } else {
            return mThroughNodes;
        }
    }

    /**
     * Replaces the node at index, appends when index is at or past the end, and deletes the node
     * at index when node is null. With [A, B]: (C, 1) gives [A, C], (C, 5) gives [A, B, C], and
     * (null, 0) gives [B]. A negative index reaches remove and throws IndexOutOfBoundsException.
     * Always returns true.
     */
    public boolean setThroughNode(CommonSearchNode node, int index) {
        if (index > mThroughNodes.size()) {
            index = mThroughNodes.size();
        } else if (index < mThroughNodes.size()) {
            mThroughNodes.remove(index);
        }
        if (node != null) {
            mThroughNodes.add(index, node);
        }

        return true;
    }
}
