/*
 * Turns a search-result Bundle into the shared StateHolder that the POI result screen reads, and
 * turns that state back into a Bundle. loadSearchResult takes the PoiResult either from protobuf
 * bytes carried in the bundle or from the search result cache. It then copies paging, location,
 * keyword and nearby fields, and derives the total count and the acc flag state. toBundle writes
 * many of the keys loadSearchResult reads, and getQid, getTotalBuslineNum and findSpecialContents
 * read from the result last stored in mStateHolder.
 */
package com.baidu.baidumaps.poi.controller;

import android.os.Bundle;

import com.baidu.entity.pb.PoiResult;
import com.baidu.mapframework.app.mvc.BaseController;
import com.baidu.mapframework.place.widget.StateHolder;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.statistics.ControlLogStatistics;
import com.baidu.platform.comapi.search.PoiDetailInfo;
import com.baidu.platform.comapi.search.convert.PBConvertUtil;
import com.baidu.platform.comapi.search.convert.ResultCache;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

import java.util.List;

public class PoiResultController extends BaseController {

    public static final String MOVIE_RELATED_BTN_FROM = "from_movie_related_btn";
    public static final int INVALID_INDEX = -1;

    /**
     * Public, mutable state that every method here reads, and that loadSearchResult overwrites
     * field by field on each successful load.
     */
    public StateHolder mStateHolder = new StateHolder();

    /**
     * Returns true only when a PoiResult ends up in mStateHolder and the remaining fields have
     * been filled. When result_key is not 1 nothing is loaded and the previously stored result is
     * reused. clearFromPb removes frompb from the caller's own bundle, so a later load from that
     * same bundle reads the cache instead of the bytes.
     */
    public boolean loadSearchResult(Bundle data, boolean clearFromPb) {
        PoiResult poiResult = null;
        int resultType = data.getInt("result_key");

        if (1 == resultType) {
            if (data.getBoolean("frompb")) {
                if (clearFromPb) {
                    data.remove("frompb");
                }
                mStateHolder.isFromPb = true;
                mStateHolder.pbData = data.getByteArray("pb_data");
                // A nearby search forces resultType 21, which the nearby-specific fields further
                // down check for.
                if (data.getBoolean("is_nearby_search")) {
                    mStateHolder.resultType = 21;
                } else {
                    mStateHolder.resultType = data.getInt("search_type");
                }
                // Null or empty bytes abort with false before any parsing. A parse failure leaves
                // poiResult null, which clears mStateHolder.poiResult below and makes the method
                // return false.
                if (mStateHolder.pbData != null && mStateHolder.pbData.length > 0) {
                    try {
                        poiResult = PoiResult.parseFrom(mStateHolder.pbData);
                    } catch (InvalidProtocolBufferMicroException e) {
                    }
                } else {
                    return false;
                }
            } else {
                mStateHolder.isFromPb = false;
                // Without protobuf bytes the cached result is used and resultType comes from the
                // cache item. A missing item leaves poiResult null.
                ResultCache.Item item = SearchResolver.getInstance().querySearchResultCache(1);
                if (item != null) {
                    poiResult = (PoiResult) item.messageLite;
                    mStateHolder.resultType = item.resultType;
                }
            }
            if (poiResult != null) {
                // For an address query the first address entry becomes poiDetail with type 5. With
                // no address entries the method returns false before mStateHolder.poiResult is
                // replaced, so the earlier result stays.
                if (data.getBoolean("is_addr")) {
                    if (poiResult.getAddrsCount() > 0) {
                        mStateHolder.isAddr = true;
                        // 此处是地址poi
                        mStateHolder.poiDetail = new PoiDetailInfo();
                        mStateHolder.poiDetail.name = poiResult.getAddrs(0).getName();
                        mStateHolder.poiDetail.addr = poiResult.getAddrs(0).getAddr();
                        mStateHolder.poiDetail.type = 5;
                        mStateHolder.poiDetail.geo = PBConvertUtil.decryptPoint(poiResult.getAddrs(0).getGeo());
                    } else {
                        return false;
                    }
                }
                mStateHolder.poiResult = poiResult;
            } else {
                mStateHolder.poiResult = null;
            }
            // Logged after the new result is stored so getQid reads its qid. A null result logs a
            // null qid.
            String qid = getQid();
            ControlLogStatistics.getInstance().addArg("qid", qid);
            ControlLogStatistics.getInstance().addLog("poiresult_search_qid");
        }
        if (mStateHolder.poiResult == null) {
            return false;
        }

        // The three place fields are cleared when there is no PlaceInfo so values from a previous
        // load don't carry over.
        PoiResult.PlaceInfo placeInfo = mStateHolder.poiResult.getPlaceInfo();
        if (placeInfo != null) {
            mStateHolder.placeType = placeInfo.getDDataType();
            mStateHolder.bussinessType = placeInfo.getDBusinessType();
            mStateHolder.bussinessId = placeInfo.getDBusinessId();
        } else {
            mStateHolder.placeType = null;
            mStateHolder.bussinessType = null;
            mStateHolder.bussinessId = null;
        }
        mStateHolder.extBundle = data.getBundle("extBundle");
        mStateHolder.bussinessWord = data.getString("scope_string");
        mStateHolder.typeWord = data.getString("keyword_string");
        mStateHolder.isFromSdk = data.getBoolean("is_sdk");
        mStateHolder.locX = data.getInt("loc_x");
        mStateHolder.locY = data.getInt("loc_y");
        mStateHolder.searchFrom = data.getString("search_from");
        mStateHolder.isForceSearch = data.getBoolean("is_force_search");
        mStateHolder.isMapBoundSearch = data.getBoolean("is_map_bound_search", false);
        mStateHolder.orgCenterX = data.getInt("org_search_center_x");
        mStateHolder.orgCenterY = data.getInt("org_search_center_y");
        mStateHolder.isNearBySearch = data.getBoolean("is_nearby_search");
        // Center, nearby name and radius are read only for resultType 21, otherwise they keep
        // earlier values. Radius also keeps its value when search_radius is absent.
        if (21 == mStateHolder.resultType) {
            mStateHolder.centerX = data.getInt("center_pt_x");
            mStateHolder.centerY = data.getInt("center_pt_y");
            mStateHolder.strNearbyType = data.getString("nearby_name");
            if (data.containsKey("search_radius")) {
                mStateHolder.radius = data.getInt("search_radius");
            }
        }
        if (data.containsKey("search_key")) {
            mStateHolder.curKey = data.getString("search_key");
        }
        // The first load copies search_key into OriginKey and writes it back into the bundle.
        // Later loads from the same bundle keep that first keyword while curKey follows
        // search_key.
        if (data.containsKey("OriginKey")) {
            mStateHolder.originKey = data.getString("OriginKey");
        } else {
            mStateHolder.originKey = data.getString("search_key");
            data.putString("OriginKey", mStateHolder.originKey);
        }
        mStateHolder.pageIndex = data.getInt("page_index");
        mStateHolder.curCount = mStateHolder.poiResult.getContentsCount();
        // totalPoi adds total and totalBuslineNum, e.g. 40 + 2 = 42, but is forced to 1 when
        // opAddr is set. Without an option it keeps its previous value. It must be set before the
        // acc flag logic below, which compares against it.
        if (mStateHolder.poiResult.hasOption()) {
            mStateHolder.totalPoi = mStateHolder.poiResult.getOption().getTotal()
                    + mStateHolder.poiResult.getOption().getTotalBuslineNum();
            if (mStateHolder.poiResult.getOption().getOpAddr()) {
                mStateHolder.totalPoi = 1;
            }
        }
        mStateHolder.poiIndex = 0;
        mStateHolder.poiResultIndex = 0;
        // An acc_flag of 0 clears both flags, and any other value recounts contents whose accFlag
        // is 1. Counting stops once it passes 10. isAccFlags is true when the count differs from
        // totalPoi: 3 flagged with totalPoi 42 gives true, while 3 with totalPoi 3 gives false. An
        // empty content list leaves isAccFlags unchanged.
        if (data.containsKey("acc_flag")) {
            if (0 == data.getInt("acc_flag")) {
                mStateHolder.isAccFlags = false;
                mStateHolder.isAccShowed = false;
            } else {
                List<PoiResult.Contents> listContents = mStateHolder.poiResult.getContentsList();
                int acc_local_num = 0;
                if (listContents != null && !listContents.isEmpty()) {
                    for (int i = 0; i < listContents.size(); ++i) {
                        if (1 == listContents.get(i).getAccFlag()) {
                            ++acc_local_num;
                        }
                        // 超过10条后停止计数
                        if (acc_local_num > 10) {
                            break;
                        }
                    }
                    mStateHolder.isAccFlags = (acc_local_num != mStateHolder.totalPoi);
                }
            }
        } else {
            // Without an explicit acc_flag the decision falls to hasPendingAccFlags, which relies
            // on totalPoi set above.
            mStateHolder.isAccFlags = hasPendingAccFlags();
        }
        // The bundle itself is kept, including the OriginKey written above and any removal of
        // frompb.
        mStateHolder.searchBundle = data;
        return true;
    }

    /**
     * Null when there is no stored result or it has no option.
     */
    public String getQid() {
        String qid = null;
        if (mStateHolder.poiResult != null) {
            if (mStateHolder.poiResult.hasOption()) {
                qid = mStateHolder.poiResult.getOption().getQid();
            }
        }
        return qid;
    }

    /**
     * Returns -1 when there is no stored result or it has no option.
     */
    public int getTotalBuslineNum() {
        if (mStateHolder.poiResult != null) {
            if (mStateHolder.poiResult.hasOption()) {
                return mStateHolder.poiResult.getOption().getTotalBuslineNum();
            }
        }
        return -1;
    }

    // 确定是否需要再请求附带poi
    private boolean hasPendingAccFlags() {
        // Once the extra results have been shown this answers false. Otherwise it counts every
        // content with accFlag 1, without the cap used in loadSearchResult. It answers true only
        // for a nonzero count below totalPoi, e.g. 5 flagged of 20. Null or empty contents answer
        // false.
        if (mStateHolder.isAccShowed) {
            return false;
        }
        List<PoiResult.Contents> listContents = mStateHolder.poiResult.getContentsList();
        int acc_all_num = 0;
        if (listContents != null && !listContents.isEmpty()) {
            for (int i = 0; i < listContents.size(); ++i) {
                if (1 == listContents.get(i).getAccFlag()) {
                    ++acc_all_num;
                }
            }
            // 条数不为0, 附带条数小于总条数
            if (acc_all_num != 0 && acc_all_num < mStateHolder.totalPoi) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes frompb with the stored bytes when the state came from them, otherwise search_box.
     * acc_flag is written as 1 or 0, so loading this bundle takes the explicit acc_flag branch
     * rather than hasPendingAccFlags.
     */
    public Bundle toBundle() {
        Bundle data = new Bundle();
        if (mStateHolder.isFromPb) {
            data.putBoolean("frompb", true);
            data.putByteArray("pb_data", mStateHolder.pbData);
        } else {
            data.putBoolean("search_box", true);
        }
        data.putBoolean("is_sdk", mStateHolder.isFromSdk);
        data.putBoolean("is_poilist", true);
        data.putBoolean("is_nearby_search", mStateHolder.isNearBySearch);
        data.putInt("search_type", mStateHolder.resultType);
        data.putString("search_key", mStateHolder.curKey);
        data.putInt("page_index", mStateHolder.pageIndex);
        data.putInt("center_pt_x", mStateHolder.centerX);
        data.putInt("center_pt_y", mStateHolder.centerY);
        data.putInt("loc_x", mStateHolder.locX);
        data.putInt("loc_y", mStateHolder.locY);
        data.putBundle("extBundle", mStateHolder.extBundle);
        if (mStateHolder.isAccFlags) {
            data.putInt("acc_flag", 1);
        } else {
            data.putInt("acc_flag", 0);
        }
        return data;
    }

    /**
     * Scans contents in index order and returns the first match. Returns null when the state,
     * result or contents are missing or nothing matches.
     */
    public PoiResult.Contents findSpecialContents() {
        // 返回第一个poiType为2或4的结果
        if (mStateHolder != null && mStateHolder.poiResult != null && mStateHolder.poiResult.getContentsList() != null &&
                mStateHolder.poiResult.getContentsList().size() > 0) {
            for (int i = 0; i < mStateHolder.poiResult.getContentsCount(); ++i) {
                PoiResult.Contents content = mStateHolder.poiResult.getContents(i);
                if (content.getPoiType() == 2 || content.getPoiType() == 4) {
                    return content;
                }
            }
        }
        return null;
    }
}
