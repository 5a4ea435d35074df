/*
 * Turns a search-result Bundle into the shared StateHolder and back again. parseSearchBundle loads
 * a PoiResult, either by parsing protobuf bytes carried in the bundle or from the search result
 * cache. It then copies paging, location, nearby and acceleration-flag fields into state and keeps
 * the bundle itself. toBundle writes the same keys back out. The getters and findSpecialContents
 * read only state.poiResult, so they reflect whatever the most recent successful parse left there;
 * state is public and mutable, so all callers of one controller share it.
 */
package com.baidu.baidumaps.poi.search;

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

public class PoiResultController2 extends BaseController {

    public static final String FROM_MOVIE_RELATED_BTN = "from_movie_related_btn";

    public static final int INVALID_TOTAL = -1;
    public StateHolder state = new StateHolder();

    /**
     * Returns true only when a PoiResult is available afterwards, either newly loaded or left in
     * state by an earlier call. removeBundle drops the frompb flag, so a later parse of the same
     * bundle reads the cache instead of the bytes.
     */
    public boolean parseSearchBundle(Bundle bundle, boolean removeBundle) {
        // Only result_key 1 reloads the result. Any other value, including a missing key read as
        // 0, keeps state.poiResult from before; that is how a bundle made by toBundle, which has
        // no result_key, is parsed.
        if (1 == bundle.getInt("result_key")) {
            PoiResult poiResult = null;
            if (bundle.getBoolean("frompb")) {
                if (removeBundle) {
                    bundle.remove("frompb");
                }
                state.isFromPb = true;
                state.pbData = bundle.getByteArray("pb_data");
                // A nearby search forces type 21, and that type later selects reading of the
                // center point, nearby name and radius.
                if (bundle.getBoolean("is_nearby_search")) {
                    state.resultType = 21;
                } else {
                    state.resultType = bundle.getInt("search_type");
                }
                // Empty or missing bytes return false here and leave the previous state.poiResult
                // in place, although isFromPb, pbData and resultType are already overwritten.
                if (state.pbData == null || state.pbData.length <= 0) {
                    return false;
                }

                try {
                    // A parse failure leaves poiResult null, which clears state.poiResult below
                    // and makes the method return false.
                    poiResult = PoiResult.parseFrom(state.pbData);
                } catch (InvalidProtocolBufferMicroException e) {

                }
            } else {
                state.isFromPb = false;
                // Cache slot 1 supplies both the message and its result type; a cache miss leaves
                // resultType unchanged.
                ResultCache.Item item = SearchResolver.getInstance().querySearchResultCache(1);
                if (item != null) {
                    poiResult = (PoiResult) item.messageLite;
                    state.resultType = item.resultType;
                }
            }

            if (poiResult == null) {
                state.poiResult = null;
            } else {
                if (bundle.getBoolean("is_addr")) {
                    // Address results need at least one address. Only the first one is copied into
                    // poiDetail, with its geo decoded through PBConvertUtil.
                    if (poiResult.getAddrsCount() <= 0) {
                        return false;
                    }
                    state.isAddr = true;
                    state.poiDetail = new PoiDetailInfo();
                    state.poiDetail.name = poiResult.getAddrs(0).getName();
                    state.poiDetail.addr = poiResult.getAddrs(0).getAddr();
                    state.poiDetail.type = 5;
                    state.poiDetail.geo = PBConvertUtil.decryptPoint(poiResult.getAddrs(0).getGeo());
                }
                state.poiResult = poiResult;
            }
            // The qid comes from the result just assigned, so it is null when loading failed or
            // the result has no option.
            String qid = this.getQid2();
            ControlLogStatistics.getInstance().addArg("qid", qid);
            ControlLogStatistics.getInstance().addLog("poiresult_search_qid");
        }

        if (state.poiResult == null) {
            return false;
        }

        PoiResult.PlaceInfo placeInfo = state.poiResult.getPlaceInfo();
        // Missing place info clears all three fields, so values from an earlier result do not
        // linger.
        if (placeInfo != null) {
            state.placeType = placeInfo.getDDataType();
            state.bussinessType = placeInfo.getDBusinessType();
            state.bussinessId = placeInfo.getDBusinessId();
        } else {
            state.placeType = null;
            state.bussinessType = null;
            state.bussinessId = null;
        }

        /// 扩展数据
        state.extBundle = bundle.getBundle("extBundle");
        state.bussinessWord = bundle.getString("scope_string");
        state.typeWord = bundle.getString("keyword_string");

        state.isFromSdk = bundle.getBoolean("is_sdk");
        state.locX = bundle.getInt("loc_x");
        state.locY = bundle.getInt("loc_y");
        state.searchFrom = bundle.getString("search_from");
        state.isForceSearch = bundle.getBoolean("is_force_search");
        state.isMapBoundSearch = bundle.getBoolean("is_map_bound_search", false);

        state.orgCenterX = bundle.getInt("org_search_center_x");
        state.orgCenterY = bundle.getInt("org_search_center_y");

        /// 周边
        state.isNearBySearch = bundle.getBoolean("is_nearby_search");
        if (state.resultType == 21) {
            state.centerX = bundle.getInt("center_pt_x");
            state.centerY = bundle.getInt("center_pt_y");
            state.strNearbyType = bundle.getString("nearby_name");
            // Radius, like curKey below, is overwritten only when its key is present; an absent
            // key keeps the earlier value.
            if (bundle.containsKey("search_radius")) {
                state.radius = bundle.getInt("search_radius");
            }
        }

        if (bundle.containsKey("search_key")) {
            state.curKey = bundle.getString("search_key");
        }

        // The first parse records search_key as OriginKey in the bundle itself, so later parses of
        // the same bundle keep the original query even after search_key changes.
        if (bundle.containsKey("OriginKey")) {
            state.originKey = bundle.getString("OriginKey");
        } else {
            state.originKey = bundle.getString("search_key");
            bundle.putString("OriginKey", state.originKey);
        }

        state.pageIndex = bundle.getInt("page_index");

        state.curCount = state.poiResult.getContentsCount();
        // The total counts POIs plus bus lines, e.g. 18 + 2 = 20, and an address result is forced
        // to 1. Without an option, totalPoi keeps its previous value.
        if (state.poiResult.hasOption()) {
            state.totalPoi = state.poiResult.getOption().getTotal() + state.poiResult.getOption().getTotalBuslineNum();
            if (state.poiResult.getOption().getOpAddr()) {
                state.totalPoi = 1;
            }
        }

        state.poiIndex = 0;
        state.poiResultIndex = 0;

        // An explicit acc_flag takes precedence: 0 clears both flags, and any other value recounts
        // the flagged contents.
        if (bundle.containsKey("acc_flag")) {
            if (bundle.getInt("acc_flag") == 0) {
                state.isAccFlags = false;
                state.isAccShowed = false;
            } else {
                List<PoiResult.Contents> contents = state.poiResult
                        .getContentsList();
                if (contents != null && !contents.isEmpty()) {
                    int accCount = 0;
                    // Counting stops once the count passes 10, so many flagged entries leave
                    // accCount at 11. For example, 3 flagged entries against a total of 20 gives 3
                    // != 20, so isAccFlags is true. Empty contents leave isAccFlags unchanged.
                    for (int i = 0; i < contents.size(); i++) {

                        if (1 == contents.get(i).getAccFlag()) {
                            accCount = accCount + 1;
                        }
                        if (accCount > 10) {
                            break;
                        }
                    }

                    state.isAccFlags = accCount != state.totalPoi;
                }
            }
        } else {
            state.isAccFlags = hasUnshownAcc();
        }

        // The bundle is kept by reference, including the OriginKey written into it above.
        state.searchBundle = bundle;
        return true;
    }

    public String getQid2() {
        if (state.poiResult != null && state.poiResult.hasOption()) {
            return state.poiResult.getOption().getQid();
        }
        return null;
    }

    /**
     * Returns -1, the same value as INVALID_TOTAL, when there is no result or no option.
     */
    public int getTotalBuslineNum2() {
        if (state.poiResult != null && state.poiResult.hasOption()) {
            return state.poiResult.getOption().getTotalBuslineNum();
        }
        return -1;
    }

    /**
     * True only when acc entries have not been shown yet and the flagged count is above zero but
     * below totalPoi. With a total of 20, 3 flagged gives true, while 0 or 20 flagged gives false.
     * Unlike the explicit branch, this count has no cap. It reads state.poiResult without a null
     * check, so it relies on parseSearchBundle having confirmed a result first.
     */
    private boolean hasUnshownAcc() {
        if (state.isAccShowed) {
            return false;
        }
        List<PoiResult.Contents> contents = state.poiResult.getContentsList();
        if (contents == null || contents.isEmpty()) {
            return false;
        }

        int accCount = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (1 == contents.get(i).getAccFlag()) {
                accCount = accCount + 1;
            }
        }

        return (accCount != 0 && accCount < state.totalPoi);
    }

    /**
     * Writes the keys that parseSearchBundle reads, so parsing this bundle restores these fields.
     * acc_flag is always written, which sends re-parsing through the explicit branch rather than
     * hasUnshownAcc. With no result_key, re-parsing does not reload the PoiResult.
     */
    public Bundle toBundle(){
        Bundle bundle = new Bundle();

        if(state.isFromPb){
            bundle.putBoolean("frompb", true);
            bundle.putByteArray("pb_data", state.pbData);
        }else{
            bundle.putBoolean("search_box", true);
        }

        bundle.putBoolean("is_sdk", state.isFromSdk);
        bundle.putBoolean("is_poilist", true);

        bundle.putBoolean("is_nearby_search", state.isNearBySearch);
        bundle.putInt("search_type", state.resultType);
        bundle.putString("search_key", state.curKey);

        bundle.putInt("page_index", state.pageIndex);
        bundle.putInt("center_pt_x", state.centerX);
        bundle.putInt("center_pt_y", state.centerY);

        bundle.putInt("loc_x", state.locX);
        bundle.putInt("loc_y", state.locY);

        bundle.putBundle("extBundle",state.extBundle);

        if (state.isAccFlags) {
            bundle.putInt("acc_flag", 1);
        }
        else {
            bundle.putInt("acc_flag", 0);
        }

        return bundle;
    }

    /**
     * Scans in list order and returns the first entry whose poiType is 2 or 4. Returns null when
     * there is no result or no entry matches.
     */
    public PoiResult.Contents findSpecialContents() {
        if (state != null
                && state.poiResult != null
                && state.poiResult.getContentsList() != null
                && state.poiResult.getContentsList().size() > 0) {
            for (int i = 0; i < state.poiResult.getContentsCount(); i++) {
                PoiResult.Contents contents = state.poiResult.getContents(i);
                if (contents.getPoiType() == 2 ||
                        contents.getPoiType() == 4) {
                    return contents;
                }
            }
        }
        return null;
    }
}
