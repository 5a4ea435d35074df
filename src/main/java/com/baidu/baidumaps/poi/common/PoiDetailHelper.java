/*
 * Builds the state of a place-detail screen from its launch arguments and from cached or encoded
 * search results. loadArgsFromBundle copies plain values from the Bundle into the caller's
 * PoiState, then takes exactly one source branch: search box, favorite, protobuf payload, or bare
 * bundle fields. Each branch fills state.poiDetail through applyPoiResult, applyPoiDetail,
 * applyBundleDetail or the decoders. PoiResult pages sit in state.poiResultList and state.poiIndex
 * counts entries across all pages; findResultIndex, computeLocalPoiIndex and getCurrentContents
 * turn that global index into a page and an entry. All methods are static and work only on the
 * PoiState passed in.
 */
package com.baidu.baidumaps.poi.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.entity.pb.Inf;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.ReverseGeocoding;
import com.baidu.entity.pb.Template;
import com.baidu.mapframework.common.search.SearchUtil;
import com.baidu.mapframework.provider.search.model.SearchModel;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.search.AddrResult;
import com.baidu.platform.comapi.search.PoiBKGResult;
import com.baidu.platform.comapi.search.PoiDetailInfo;
import com.baidu.platform.comapi.search.ResultHelper;
import com.baidu.platform.comapi.search.convert.PBConvertUtil;
import com.baidu.platform.comapi.search.convert.PoiPBConverter;
import com.baidu.platform.comapi.search.convert.ResultCache;
import com.baidu.platform.comapi.util.Base64;
import com.baidu.platform.comapi.util.MLog;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * poi统一加载类
 *
 */
public class PoiDetailHelper {

    /**
     * Log tag passed to MLog.d by every catch block in this class, which logs the exception
     * message and then carries on.
     */
    private static String TAG = PoiDetailHelper.class.getSimpleName();

    /**
     * All members are static, so the class is never instantiated.
     */
    private PoiDetailHelper() {
    }

    private static int MAX_SIZE = 99;

    /**
     * Source categories returned by resolveSourceType; note that TYPE_CATERING is 30 and does not
     * follow on from 1 to 4.
     */
    public static final int TYPE_SEARCH = 1;
    public static final int TYPE_BUS = 2;
    public static final int TYPE_LIST = 3;
    public static final int TYPE_HOTEL = 4;
    public static final int TYPE_CATERING = 30;

    /**
     * View type written into state.viewType by applyPoiResult when a result is treated as an
     * address match.
     */
    private static int VIEW_TYPE_ADDR = 12;

    private static int PAGE_SIZE_LIMIT = 20;

    /**
     * fromPage values for which loadArgsFromBundle treats poi_index as local to one page and
     * converts it to a global index; contains() compares with equals.
     */
    private final static ArrayList POI_LIST_PAGES = new ArrayList();

    static {
        POI_LIST_PAGES.add("poilistpage");
    }

    private static int RADIUS = 5000;

    public static final String NEED_REQUEST_POI_KEY = "needRequestPoi";

    public static final int FROM_PAGE_FLAG = 1;
    public static final int FROM_ADDR_FLAG = 2;
    public static final int FROM_BACK_FLAG = 4;

    public final static int NUM_100 = 100;
    public final static int NUM_1000 = 1000;
    public final static int NORMAL = 3;

    private static int pageIndex;
    private static int poiIndex;

    /**
     * 可能的类型
     * @param sType     请求时的type
     */
    public static int resolveSourceType(PoiDetailInfo poiDetail, int sType) {
        // The type is resolved in three tiers, and each tier runs only while type is still -1: the
        // request type sType, then poiDetail.type, then whether a uid is present. Example: sType 7
        // matches nothing, so poiDetail.type 3 gives TYPE_CATERING (30). poiDetail must be
        // non-null unless sType is one of the listed values, because the second tier reads its
        // fields.
        int type = -1;
        switch (sType) {
        case 101:
        case 13:
        case 14:
        case 15:
            type = TYPE_BUS;
            break;

        case 9:
            type = TYPE_LIST;
            break;

        case 10:
            type = TYPE_CATERING;
            break;

        case 11:
        case 12:
            type = TYPE_HOTEL;
            break;
        default:
            break;
        }

        // Second tier maps the detail's own poi type. Type 5, which loadArgsFromBundle and
        // applyPoiResult give to address details, lands in TYPE_BUS here.
        if (type == -1) {
            switch (poiDetail.type) {
            case 1:
                type = TYPE_LIST;
                break;
            case 3:
                type = TYPE_CATERING;
                break;
            case 5:
            case 9:
            case 10:
                type = TYPE_BUS;
                break;
            case 2:
            case 4:
                type = TYPE_HOTEL;
                break;
            default:
                break;
            }
        }

        // Last tier: a uid that is non-null, non-empty and not the string "0" gives TYPE_SEARCH. A
        // null or "0" uid gives TYPE_BUS, so the method never returns -1.
        if (type == -1) {
            if (poiDetail.uid != null && poiDetail.uid.length() > 0
                    && !"0".equals(poiDetail.uid)) {
                type = TYPE_SEARCH;
            } else {
                type = TYPE_BUS;
            }
        }

        return type;
    }

    /**
     * 载入传递过来的Bundle数据
     */
    public static void loadArgsFromBundle(Bundle bundle, PoiState state) {
        // With either argument null nothing is read or written, so the state keeps whatever an
        // earlier load put there.
        if (state == null || bundle == null) {
            return;
        }

        // Flat copy of launch keys; a missing key yields the Bundle default (0, 0.0f, false or
        // null), so no field here keeps its earlier value.
        state.geoZ = bundle.getFloat("geoz");
        state.indoorPoi = bundle.getInt("indoorpoi");

        state.uid = bundle.getString("uid");
        state.floorId = bundle.getString("floor_id");
        state.myMap = bundle.getInt("my_map");
        state.poiDmpStatus = bundle.getString("poidmpstatus");
        state.accClickMoreShow = bundle.getBoolean("accClickMoreShow");
        state.isFromOpenApi = bundle.getBoolean("from_openapi");
        state.isFromComEntity = bundle.getBoolean("from_comentity");
        state.isFromSdk = bundle.getBoolean("is_sdk");
        state.isFromSearchBox = bundle.getBoolean("search_box");
        state.isFromTravel = bundle.getBoolean("fromtravel");
        state.isFromMap = bundle.getBoolean("from_map");
        state.isFromGeo = bundle.getBoolean("from_geo");
        state.isPoiList = bundle.getBoolean("is_poilist");
        // isAddr is forced false here. Only the bare-bundle branch reads is_addr, and
        // applyPoiResult may set it to true for address results.
        state.isAddr = false;
        state.isNearbySearch = bundle.getBoolean("is_nearby_search");
        state.isDirectAreaSearch = bundle.getBoolean("is_direct_area_search");
        // With frompb the raw string shards are only stored here and are parsed in the protobuf
        // branch below. Otherwise the resolver's cached result pages are appended to
        // poiResultList, which is created if absent and is not cleared first, and the search
        // model's poiResultArr is then given a new empty list.
        state.isFromPb = bundle.getBoolean("frompb");
        if (state.isFromPb) {
            state.pbDataList = bundle.getStringArrayList("pb_data_list");
        } else {
            if (state.poiResultList == null) {
                state.poiResultList = new ArrayList<PoiResult>();
            }

            if ((SearchResolver.getInstance().getPoiResultList() != null)
                    && (SearchResolver.getInstance().getPoiResultList().size() > 0)) {
                state.poiResultList.addAll(SearchResolver.getInstance().getPoiResultList());
                SearchModel.getInstance().poiResultArr = new ArrayList<PoiResult>();
            }
        }
        state.isPoiDynamic = bundle.getBoolean("is_poi_dynamic");
        state.layerId = bundle.getInt("layer_id");
        state.searchType = bundle.getInt("search_type");
        state.locX = bundle.getInt("loc_x");
        state.locY = bundle.getInt("loc_y");
        state.level = bundle.getInt("map_level");
        state.searchKey = bundle.getString("search_key");
        state.fromFav = bundle.getInt("fromfav");
        state.fromFavList = bundle.getInt("fromfavlist");
        state.favKey = bundle.getString("FavKey");
        state.placeType = bundle.getString("place_type");
        state.searchFrom = bundle.getString("search_from");
        state.mPoiName = bundle.getString("poi_name");
        state.nodeType = bundle.getInt("node_type");
        state.pano = bundle.getInt("pano");
        state.indoorPano = bundle.getString("indoor_pano");
        state.jsonData = bundle.getString("JsonData");
        state.pbData = bundle.getByteArray("pb_data");
        state.recommendFlag = bundle.getString("isRecommand");
        state.srcName = bundle.getString("place_name");
        state.overallRating = bundle.getString("place_rate");
        state.price = bundle.getString("price");
        state.strategy = bundle.getString("strategy");
        state.qid = bundle.getString("qid");
        state.ldata = bundle.getString("ldata");

        state.haveFav = bundle.getInt("havafav");
        // page_index, poi_index and pb_data_list_page_index are read before the fromPage
        // conversion below, which depends on poiIndex and pbDataListPageIndex.
        state.pageIndex = bundle.getInt("page_index");
        state.poiIndex = bundle.getInt("poi_index");
        state.pbDataListPageIndex = bundle.getInt("pb_data_list_page_index");
        // from_page defaults to the map-page value. For list pages the page-local poi_index
        // becomes a global index over whatever poiResultList holds at this point, since protobuf
        // shards are parsed later. Example: pbDataListPageIndex 2, earlier pages of 10 and 8
        // entries, poi_index 3 gives 21. A result of 0 leaves the bundle value in place.
        state.fromPage = bundle.getString("from_page", "poidetailmappage");
        if (POI_LIST_PAGES.contains(state.fromPage)) {
            int index = PoiDetailHelper.computeGlobalPoiIndex(state);
            if (index > 0) {
                state.poiIndex = index;
            }
        } else if ("poidetailmappage".equals(state.fromPage)) {
            state.poiIndex = bundle.getInt("poi_index");
        }
        state.centerX = bundle.getInt("center_pt_x");
        state.centerY = bundle.getInt("center_pt_y");
        state.poiChildIndex = bundle.getInt("poichildindex");
        state.isPoiChildFocus = bundle.getBoolean("ispoichildfocus");

        // Derived fields are reset so that a reused PoiState carries no values from an earlier
        // load into this one; the branches below fill them again.
        state.offline = 0;
        state.flagList = null;
        state.addrResult = null;
        state.priceText = null;
        state.favPoiName = null;
        state.resultData = null;
        state.poiResult = null;
        state.viewType = 0;

        state.isSearchAddr = false;
        state.isSearchAddr = bundle.getBoolean("search_addr");

        state.tab = bundle.getInt("poi_tab");
        // ext bundle
        state.extBundle = bundle.getBundle("extBundle");

        // 广告信息
        state.adsBusinessInfo = bundle.getString("ads_business_info");

        state.isBackEnable = bundle.getBoolean("IsBackEnable");
        state.isBackFromSearch = bundle.getBoolean("BackFromSearch");
        state.isBackFromPb = bundle.getBoolean("BackFromPb");
        state.backPoiIndex = bundle.getInt("BackPoiIndex");
        state.backPoiUid = bundle.getString("BackPoiUid");
        state.backSearchType = bundle.getInt("BackSearchType");

        state.isFromDetailPage = bundle.getBoolean("is_from_detailpage");

        // singleIndex records poiIndex after any global conversion above, not the raw bundle
        // value.
        if (state.isFromDetailPage) {// 当前页面从单poi页面进入
            state.isSinglePoi = true;
            state.singleIndex = state.poiIndex;
        }
        // 是否需要处理周边详情
        state.isHandleAddr = bundle.getBoolean("handle_addr", true);

        // Exactly one source branch runs, checked in this order: search box (unless from_geo),
        // favorite (fromfav == 1), protobuf payload (frompb), then bare bundle fields. Inside the
        // search-box branch searchType chooses the cache: 11, 21 and 302 read result pages, 6 a
        // detail, 44 a reverse-geocoding result, and 510 a background result list.
        if (state.isFromSearchBox && !state.isFromGeo) {// 搜索框跳转
            switch (state.searchType) {
            case 11:
            case 21: {
                // Page 1 of the result cache is a fallback used only when poiResultList has no
                // page at the index found from poiIndex.
                ResultCache.Item pageItem = SearchResolver.getInstance()
                        .querySearchResultCache(1);

                // findResultIndex returns 0 for an empty list, so the size check fails on an empty
                // list and the cached page is used instead.
                int index = PoiDetailHelper.findResultIndex(state);
                if ((state.poiResultList != null) && (state.poiResultList.size() > index)) {
                    applyPoiResult(state.poiResultList.get(index), state);
                } else if (pageItem != null) {
                    applyPoiResult((PoiResult) pageItem.messageLite,
                            state);
                }
            }
                break;
            case 6: {
                // Case 6 takes the cached detail object. When the cache is empty the method
                // returns at once, which also skips the acc_flag read and the name and address
                // defaults at the end.
                Object obj = SearchResolver.getInstance().querySearchResult(
                        6, 1);
                if (obj == null) {
                    state.poiDetail = null;
                    return;
                }
                applyPoiDetail(state, (PoiDetailInfo) obj);

                // Floor and building come from the bundle only when the cached detail has no floor
                // but the bundle does; building_id is copied with it even if it is absent from the
                // bundle.
                if (TextUtils.isEmpty(state.poiDetail.floorId)
                        && !TextUtils.isEmpty(bundle.getString("floor_id"))) {
                    state.poiDetail.floorId = bundle.getString("floor_id");
                    state.poiDetail.buildingId = bundle
                            .getString("building_id");
                }
            }
                break;

            // Case 302 follows the same page-then-cache logic as 11 and 21.
            case 302: {
                ResultCache.Item pageItem = SearchResolver.getInstance()
                        .querySearchResultCache(1);

                int index = findResultIndex(state);
                if ((state.poiResultList != null) && (state.poiResultList.size() > index)) {
                    PoiResult result = state.poiResultList.get(index);
                    applyPoiResult(result, state);
                } else if (pageItem != null) {
                    applyPoiResult((PoiResult) pageItem.messageLite,
                            state);
                }
            }
                break;
            case 44: {
                // Case 44 reads two cached values: the raw result string, stored later as
                // resultData, and the parsed AddrResult. Without the AddrResult the method returns
                // early and poiDetail keeps its earlier value.
                String resultData = (String) SearchResolver.getInstance()
                        .querySearchResult(11, 0);
                Object reverseObj = SearchResolver.getInstance()
                        .querySearchResult(11, 1);
                if (reverseObj == null) {
                    state.addrResult = null;
                    return;
                }

                AddrResult addr = (AddrResult) reverseObj;
                state.addrResult = addr;

                state.poiDetail = new PoiDetailInfo();
                state.poiDetail.name = state.addrResult.address;
                state.poiDetail.addr = state.addrResult.address;
                state.poiDetail.floorId = state.addrResult.floorId;
                state.poiDetail.buildingId = state.addrResult.buildingId;

                // Type 5 marks this as an address detail; resolveSourceType maps type 5 to
                // TYPE_BUS.
                state.poiDetail.type = 5;
                // A new Point is built from the integer coordinates, so the detail does not hold
                // the AddrResult's point object.
                state.poiDetail.geo = new Point(state.addrResult.getPoint()
                        .getIntX(), state.addrResult.getPoint().getIntY());
                if (state.addrResult.addressDetail != null) {
                    state.poiDetail.cityId = state.addrResult.addressDetail.cityCode;
                }

                state.pano = state.addrResult.pano;
                state.indoorPano = state.addrResult.indoorPano;
                state.streetId = state.addrResult.streetId;

                state.resultData = resultData;
                state.isMyLoc = bundle.getBoolean("is_my_loc");
            }
                break;
            case 510: {
                // Case 510 looks up the item whose uid comes from the bundle in the cached
                // background result. When no result or no matching item is found, the detail holds
                // only that uid.
                state.poiDetail = new PoiDetailInfo();
                state.poiDetail.uid = bundle.getString("uid");
                PoiBKGResult bkgResult = (PoiBKGResult) SearchResolver.getInstance()
                        .querySearchResult(15, 1);
                ResultCache.Item pageItem = SearchResolver.getInstance()
                        .querySearchResultCache(1);
                if (bkgResult != null) {
                    PoiBKGResult.PoiBKGBlock.PoiBKGItem bItem = SearchUtil
                            .getPoiBkgItemByUid(state.poiDetail.uid,
                                    bkgResult);
                    if (bItem != null) {

                        state.poiDetail.name = bItem.mName;
                        state.poiDetail.addr = bItem.mAddr;
                        state.poiDetail.type = 0;

                        state.poiDetail.tel = bItem.mTel;
                        state.poiDetail.geo = bItem.mLocation;
                        state.pano = bItem.pano;
                        state.indoorPano = bItem.indoor_pano;
                        if (bItem.placeParam != null) {
                            state.imageUrl = (String) bItem.placeParam
                                    .get("image");
                            String num = (String) bItem.placeParam
                                    .get("comment_num");
                            state.bookInfo = (String) bItem.placeParam
                                    .get("book_info");
                            // Only a non-empty comment_num changes commentNum; a value that is not
                            // a number sets it to 0, e.g. "12" gives 12 and "n/a" gives 0.
                            if (!TextUtils.isEmpty(num)) {
                                try {
                                    state.commentNum = Integer
                                            .valueOf(num);
                                } catch (NumberFormatException e) {
                                    MLog.d(TAG, e.getMessage());
                                    state.commentNum = 0;
                                }
                            }

                            state.wiseFullroom = (String) bItem.placeParam
                                    .get("wise_fullroom");
                            state.overallRating = (String) bItem.placeParam
                                    .get("overall_rating");
                            state.price = (String) bItem.placeParam
                                    .get("price");
                            state.srcName = (String) bItem.placeParam
                                    .get("src_name");
                            // srcName is settled before applyPlaceParams, whose flag rules compare
                            // it with fixed tag names.
                            if (state.srcName == null) {
                                state.srcName = "";
                            }
                            applyPlaceParams(state, bItem.placeParam);
                        }
                    }
                    // poiResult comes from cached page 1 only when a background result was found.
                    if (pageItem != null) {
                        state.poiResult = (PoiResult) pageItem.messageLite;
                    }
                }
            }
                break;
            default:
                break;
            }

        } else if (state.fromFav == 1) {

            // Favorite branch: jsonData decides between decoding stored data and rebuilding the
            // detail from bundle keys.
            state.favKey = bundle.getString("FavKey");
            // 直接使用后台返回的json数据来展示poi详情
            state.jsonData = bundle.getString("JsonData");
            if (null != state.jsonData) {
                switch (state.searchType) {
                case 6:
                case 11:
                case 21:
                case 302:
                    state.poiDetail = new PoiDetailInfo();
                    // The three decoders are tried in order and stop at the first success: the
                    // result-string parser fills the new detail, then parseJsonToDetail (Base64
                    // Inf), then deserializeDetail (Base64 serialized object). The last two
                    // replace state.poiDetail, so the object made just above is kept only by the
                    // first. If all fail, the detail is rebuilt from bundle keys and the method
                    // returns, skipping the final defaults.
                    if (ResultHelper.parseStringToPoiDetailResult(
                            state.jsonData, state.poiDetail)
                            || parseJsonToDetail(state)
                            || deserializeDetail(state)) {
                        state.pano = state.poiDetail.pano;
                        state.indoorPano = state.poiDetail.indoor_pano;
                        state.stdTag = state.poiDetail.stdTag;
                        state.stdTagId = state.poiDetail.stdTagId;
                        state.mPhotoList = state.poiDetail.mPhotoList;
                        state.fromSource = state.poiDetail.fromSource;
                        state.imageUrl = bundle.getString("ImageUrl");
                        state.commentNum = bundle.getInt("CommentNum");
                        state.favPoiName = bundle.getString("fav_poi_name");

                        // A search-history entry is written only for favorites opened from the
                        // favorite list that have both a name and a uid; the address comes from
                        // poi_addr.
                        if ((state.fromFavList == 1)
                                && !TextUtils.isEmpty(state.poiDetail.name)
                                && !TextUtils.isEmpty(state.poiDetail.uid)) {
                            String addr = bundle.getString("poi_addr");
                            FavoriteRecorder.getInstance().addSearchHistory(
                                    state.poiDetail.name, addr,
                                    state.poiDetail.uid);
                        }
                    } else {
                        applyBundleDetail(state, bundle);
                        return;
                    }
                    break;
                case 44:
                    state.poiDetail = new PoiDetailInfo();
                    // addrResult is allocated first because parseJsonToAddr fills the existing
                    // object rather than creating one.
                    state.addrResult = new AddrResult();
                    if (parseJsonToAddr(state)) {
                        // 收藏夹的POI名称，而不是搜索返回的地址名称
                        state.favPoiName = bundle.getString("fav_poi_name");
                        // The detail shows the name saved in the favorite, not the address text;
                        // the address goes to addr.
                        state.poiDetail.name = state.favPoiName;
                        state.poiDetail.addr = state.addrResult.address;
                        if (state.addrResult.addressDetail != null) {
                            state.poiDetail.cityId = state.addrResult.addressDetail.cityCode;
                        }
                        state.poiDetail.geo = state.addrResult.getPoint();
                        state.poiDetail.floorId = state.addrResult.floorId;
                        state.poiDetail.buildingId = state.addrResult.buildingId;
                        state.pano = state.addrResult.pano;
                        state.indoorPano = state.addrResult.indoorPano;
                        state.streetId = state.addrResult.streetId;
                    } else {
                        // On decode failure the method returns with an empty detail object,
                        // skipping acc_flag and the name defaults.
                        return;
                    }
                    break;
                default:
                    break;
                }

            } else {
                // Without stored data the cached page 1 becomes poiResult and the detail is
                // rebuilt from bundle keys.
                ResultCache.Item pageItem = SearchResolver.getInstance()
                        .querySearchResultCache(1);
                if (pageItem != null) {
                    state.poiResult = (PoiResult) pageItem.messageLite;
                }
                applyBundleDetail(state, bundle);
            }
        } else if (state.isFromPb) {
            PoiResult pr = null;
            switch (state.searchType) {
            case 11:
            case 21:
            case 302: {
                // These search types need pb_data even when shards are present, because a null
                // pbData ends the load with no detail.
                if (state.pbData == null) {
                    state.poiDetail = null;
                    return;
                }

                // Each shard String is turned back into bytes with ISO-8859-1, which maps every
                // char from 0 to 255 to one byte, and is parsed as one page. The list is cleared
                // first so the shards replace any earlier pages. A parse failure stops the loop
                // and keeps the pages parsed so far.
                if ((state.pbDataList != null) && (state.pbDataList.size() > 0)) {
                    if (state.poiResultList == null) {
                        state.poiResultList = new ArrayList<PoiResult>();
                    } else {
                        state.poiResultList.clear();
                    }
                    try {
                        for (Object shard : state.pbDataList) {
                            String data = (String) shard;
                            pr = PoiResult
                                    .parseFrom(data.getBytes("ISO-8859-1"));
                            state.poiResultList.add(pr);
                        }
                    } catch (Exception e) {
                        // 解析失败时保留已解析的结果
                    }

                    // pr becomes the page at pbDataListPageIndex when it exists. Otherwise it
                    // stays the last page parsed, or null when the first shard failed.
                    if (state.pbDataListPageIndex < state.poiResultList.size()) {
                        pr = state.poiResultList.get(state.pbDataListPageIndex);
                    }
                } else {
                    // A single payload is parsed as one page. If it fails, the detail is cleared
                    // and the method returns.
                    try {
                        pr = PoiResult.parseFrom(state.pbData);
                    } catch (InvalidProtocolBufferMicroException e) {
                        state.poiDetail = null;
                        MLog.d(TAG, e.getMessage());
                        return;
                    }

                    if (state.poiResultList == null) {
                        state.poiResultList = new ArrayList<PoiResult>();
                    }

                    // isresearch true discards earlier pages so the new payload is the only page;
                    // otherwise it is appended as one more page.
                    if (bundle.containsKey("isresearch")) {
                        if (bundle.getBoolean("isresearch")) {
                            state.poiResultList.clear();
                        }
                    }

                    state.poiResultList.add(pr);
                }

                // The page is chosen from the global poiIndex, with pr as fallback. Example: pages
                // of 10 and 10 entries and poiIndex 15 select page 1.
                int poiIndex = findResultIndex(state);
                if ((state.poiResultList != null) && (state.poiResultList.size() > poiIndex)) {
                    applyPoiResult(state.poiResultList.get(poiIndex), state);
                } else {
                    applyPoiResult(pr, state);
                }
                // Search type 21 forces isNearbySearch on, whatever the bundle said.
                if (state.searchType == 21) {
                    state.isNearbySearch = true;
                }
            }
                break;
            case 510: {
                // Same background-item lookup as in the search-box branch, but here pbData must
                // also parse as a PoiResult or the detail is cleared. placeType is taken only when
                // that result has place info. All of this runs only when a background result is
                // cached.
                state.poiDetail = new PoiDetailInfo();
                state.poiDetail.uid = bundle.getString("uid");
                PoiBKGResult poiBkg = (PoiBKGResult) SearchResolver
                        .getInstance().querySearchResult(15, 1);
                if (poiBkg != null) {
                    PoiBKGResult.PoiBKGBlock.PoiBKGItem mItem = SearchUtil
                            .getPoiBkgItemByUid(state.poiDetail.uid,
                                    poiBkg);
                    if (mItem != null) {
                        state.poiDetail.name = mItem.mName;
                        state.poiDetail.addr = mItem.mAddr;
                        state.poiDetail.type = 0;
                        state.poiDetail.tel = mItem.mTel;
                        state.poiDetail.geo = mItem.mLocation;
                        state.pano = mItem.pano;
                        state.indoorPano = mItem.indoor_pano;
                        if (mItem.placeParam != null) {
                            state.imageUrl = (String) mItem.placeParam
                                    .get("image");
                            String num = (String) mItem.placeParam
                                    .get("comment_num");
                            state.bookInfo = (String) mItem.placeParam
                                    .get("book_info");
                            if (!TextUtils.isEmpty(num)) {
                                try {
                                    state.commentNum = Integer.valueOf(num);
                                } catch (NumberFormatException e) {
                                    MLog.d(TAG, e.getMessage());
                                    state.commentNum = 0;
                                }
                            }

                            state.wiseFullroom = (String) mItem.placeParam
                                    .get("wise_fullroom");
                            state.overallRating = (String) mItem.placeParam
                                    .get("overall_rating");
                            state.price = (String) mItem.placeParam
                                    .get("price");
                            state.srcName = (String) mItem.placeParam
                                    .get("src_name");
                            if (state.srcName == null) {
                                state.srcName = "";
                            }
                            applyPlaceParams(state, mItem.placeParam);
                        }
                    }

                    try {
                        pr = PoiResult.parseFrom(state.pbData);
                    } catch (Exception e) {
                        state.poiDetail = null;
                        MLog.d(TAG, e.getMessage());
                        return;
                    }
                    state.poiResult = pr;
                    if ((pr != null) && pr.hasPlaceInfo()) {
                        state.placeType = pr.getPlaceInfo().getDDataType();
                    }
                }
            }
                break;

            case 6: {
                Inf inf;
                PoiDetailInfo inputDetail = null;
                try {
                    // Case 6 payload is an Inf message. A parse failure, a message without
                    // content, or a null conversion ends the load with no detail.
                    inf = Inf.parseFrom(state.pbData);
                } catch (Exception e) {
                    state.poiDetail = null;
                    MLog.d(TAG, e.getMessage());
                    return;
                }

                if ((inf != null) && inf.hasContent()) {
                    inputDetail = PoiPBConverter.convertPoiDetailInfo(0, inf);
                }

                if (inputDetail == null) {
                    state.poiDetail = null;
                    return;
                }

                // detailSource is set before applyPoiDetail. Because searchType is 6 here,
                // applyPoiDetail also stores pbData Base64-encoded in resultData.
                state.detailSource = 1;

                applyPoiDetail(state, inputDetail);
            }
                break;

            default: {
                // Default types accept either a single payload or shards. Unlike the branch above,
                // a single payload is not added to poiResultList, so the page lookup below uses
                // the list the state already holds and falls back to pr.
                if (state.pbData == null && state.pbDataList == null) {
                    state.poiDetail = null;
                    return;
                }

                if (state.pbDataList != null) {
                    if (state.poiResultList == null) {
                        state.poiResultList = new ArrayList<PoiResult>();
                    } else {
                        state.poiResultList.clear();
                    }
                    try {
                        for (Object shard : state.pbDataList) {
                            String data = (String) shard;
                            pr = PoiResult
                                    .parseFrom(data.getBytes("ISO-8859-1"));
                            state.poiResultList.add(pr);
                        }
                    } catch (Exception e) {
                        // 解析失败时保留已解析的结果
                    }

                    if (state.pbDataListPageIndex < state.poiResultList.size()) {
                        pr = state.poiResultList.get(state.pbDataListPageIndex);
                    }
                } else {
                    try {
                        pr = PoiResult.parseFrom(state.pbData);
                    } catch (InvalidProtocolBufferMicroException e) {
                        state.poiDetail = null;
                        MLog.d(TAG, e.getMessage());
                        return;
                    }
                }

                int poiIndex = findResultIndex(state);
                if ((state.poiResultList != null) && (state.poiResultList.size() > poiIndex)) {
                    applyPoiResult(state.poiResultList.get(poiIndex), state);
                } else {
                    applyPoiResult(pr, state);
                }
                if (state.searchType == 21) {
                    state.isNearbySearch = true;
                }
            }
                break;
            }
        } else {
            // Bare-bundle branch: every detail field comes straight from launch keys.
            state.poiDetail = new PoiDetailInfo();
            state.poiDetail.uid = bundle.getString("uid");
            state.poiDetail.name = bundle.getString("poi_name");
            state.poiDetail.addr = bundle.getString("poi_addr");
            state.poiDetail.type = bundle.getInt("poi_type");
            state.poiDetail.tel = bundle.getString("tel");
            state.poiDetail.cityId = bundle.getInt("city_id");
            state.poiDetail.floorId = bundle.getString("floor_id");
            state.poiDetail.buildingId = bundle.getString("building_id");

            // Coordinates come from the poi_x and poi_y pair when both are present, else from the
            // loc_x and loc_y pair, else geo is left unset. Example: a bundle with only loc_x and
            // loc_y uses those.
            if (bundle.containsKey("poi_x") && bundle.containsKey("poi_y")) {
                int poi_x = bundle.getInt("poi_x");
                int poi_y = bundle.getInt("poi_y");
                state.poiDetail.geo = new Point(poi_x, poi_y);
            } else if (bundle.containsKey("loc_x")
                    && bundle.containsKey("loc_y")) {
                int loc_x = bundle.getInt("loc_x");
                int loc_y = bundle.getInt("loc_y");
                state.poiDetail.geo = new Point(loc_x, loc_y);
            }

            state.pano = bundle.getInt("pano");
            state.indoorPano = bundle.getString("indoor_pano");
            state.streetId = bundle.getString("street_id");
            state.imageUrl = bundle.getString("ImageUrl");
            state.commentNum = bundle.getInt("CommentNum");
            // is_addr_precise defaults to true when absent.
            state.isAddr = bundle.getBoolean("is_addr", false);
            state.isAddrPrecise = bundle.getBoolean("is_addr_precise", true);
            // Returning from a protobuf page re-parses pbData, and a failure only logs, leaving
            // poiResult null from the reset above. BackFromPb is checked before BackFromSearch,
            // which uses cached page 1.
            if (state.isBackFromPb) {
                if (state.pbData != null) {
                    try {
                        state.poiResult = PoiResult.parseFrom(state.pbData);
                    } catch (InvalidProtocolBufferMicroException e) {
                        MLog.d(TAG, e.getMessage());
                    }
                }
            } else if (state.isBackFromSearch) {
                ResultCache.Item pageItem = SearchResolver.getInstance()
                        .querySearchResultCache(1);
                if (pageItem != null) {
                    state.poiResult = (PoiResult) pageItem.messageLite;
                }
            }
        }

        // When present, acc_flag overrides any value applyPoiResult computed; any non-zero int
        // counts as true. When absent, the earlier value stays.
        if (bundle.containsKey("acc_flag")) {
            state.isAccFlags = (bundle.getInt("acc_flag") != 0) ? true : false;
        }

        // Runs only when no branch returned early. An empty name falls back to poi_name and then
        // to a fixed default label, and a null or empty address becomes "".
        if (state.poiDetail != null) {
            if (state.poiDetail.name == null || state.poiDetail.name.length() == 0) {
                state.poiDetail.name = TextUtils.isEmpty(state.mPoiName) ? "未命名点" : state.mPoiName;
            }
            if (state.poiDetail.addr == null || state.poiDetail.addr.length() == 0) {
                state.poiDetail.addr = "";
            }
            refreshFavState(state);
        }
    }

    // 将Base64编码的Inf数据解析为poi详情
    public static boolean parseJsonToDetail(PoiState state) {
        // jsonData is read as Base64-encoded Inf bytes. A decode failure leaves resultPb null and
        // the method returns false without touching the state.
        byte[] resultPb = null;
        try {
            resultPb = Base64.decode(state.jsonData);
        } catch (IllegalArgumentException e) {
            MLog.d(TAG, e.getMessage());
        }

        if (resultPb != null) {
            Inf inf = null;
            try {
                inf = Inf.parseFrom(resultPb);
            } catch (InvalidProtocolBufferMicroException e) {
                MLog.d(TAG, e.getMessage());
                inf = null;
            }

            // Returns true as soon as the bytes parse as an Inf, after replacing state.poiDetail
            // with the converter's result.
            if (inf != null) {
                state.poiDetail = PoiPBConverter.convertPoiDetailInfo(0, inf);
                return true;
            }
        }

        return false;
    }

    // 将Base64编码的反查数据解析为地址结果
    public static boolean parseJsonToAddr(PoiState state) {
        // Same Base64 pattern for reverse-geocoding bytes. The result is written into the existing
        // state.addrResult, so the caller must allocate it first.
        byte[] resultPb = null;
        try {
            resultPb = Base64.decode(state.jsonData);
        } catch (IllegalArgumentException e) {
            MLog.d(TAG, e.getMessage());
        }

        if (resultPb != null) {
            ReverseGeocoding rg = null;
            try {
                rg = ReverseGeocoding.parseFrom(resultPb);
            } catch (InvalidProtocolBufferMicroException e) {
                MLog.d(TAG, e.getMessage());
                rg = null;
            }
            if (rg != null) {
                ResultHelper.parseStringToAddrResult(rg, state.addrResult);
                return true;
            }
        }

        return false;
    }

    public static boolean deserializeDetail(PoiState state) {

        // Third fallback for favorites. A null state or jsonData, Base64 that fails to decode, or
        // zero decoded bytes all return false with state.poiDetail untouched.
        if (state == null || state.jsonData == null) {
            return false;
        }

        byte[] deserializeData = null;
        try {
            deserializeData = Base64.decode(state.jsonData);
        } catch (IllegalArgumentException e) {
            MLog.d(TAG, e.getMessage());
            return false;
        }
        if (deserializeData == null || deserializeData.length <= 0) {
            return false;
        }

        // Both streams are closed in the finally block, each in its own try, so a failure closing
        // one does not skip the other.
        ByteArrayInputStream bi = new ByteArrayInputStream(deserializeData);
        // for read the data from ByteArrayInputStream
        ObjectInputStream oi = null;
        try {
            oi = new ObjectInputStream(bi) {
                // only a poi detail and what its fields hold are read; any other class fails before it is made
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Accepted names are PoiDetailInfo, any nested class of it (its name followed
                    // by $), Point and HashMap. Any other name throws InvalidClassException, which
                    // the catch below turns into a null detail and a false result.
                    String name = desc.getName();
                    if (!name.equals(PoiDetailInfo.class.getName())
                            && !name.startsWith(PoiDetailInfo.class.getName() + "$")
                            && !name.equals(Point.class.getName())
                            && !name.equals(HashMap.class.getName())) {
                        throw new InvalidClassException(name, "not part of a poi detail");
                    }
                    return super.resolveClass(desc);
                }
            };
            Object jo = oi.readObject();
            // The top-level object must itself be a PoiDetailInfo; any other accepted type, such
            // as a bare HashMap, also yields null. The return value is simply whether a detail was
            // set.
            if (jo instanceof PoiDetailInfo) {
                state.poiDetail = (PoiDetailInfo) jo;
            } else {
                state.poiDetail = null;
            }
        } catch (Exception e) {
            state.poiDetail = null;
            MLog.d(TAG, e.getMessage());
        } finally {
            try {
                bi.close();
            } catch (IOException e) {
                MLog.d(TAG, e.getMessage());
            }
            try {
                if (oi != null) {
                    oi.close();
                }
            } catch (IOException e) {
                MLog.d(TAG, e.getMessage());
            }
        }

        return state.poiDetail != null;
    }

    public static void applyPoiDetail(PoiState state, PoiDetailInfo detail) {

        // When the current detail and the incoming one share a non-empty uid and their X
        // coordinates differ, the incoming detail takes the current X and Y. Coordinates the state
        // already holds therefore win over newly fetched ones for the same place.
        if (state.poiDetail != null && detail != null
                && !TextUtils.isEmpty(state.poiDetail.uid)
                && state.poiDetail.uid.equals(detail.uid)) {
            if (state.poiDetail.geo != null && detail != null
                    && state.poiDetail.geo.getDoubleX() != detail.geo
                            .getDoubleX()) {
                detail.geo.setDoubleX(state.poiDetail.geo.getDoubleX());
                detail.geo.setDoubleY(state.poiDetail.geo.getDoubleY());
            }
        }

        // The incoming detail replaces state.poiDetail along with its tags, photos, source, street
        // id and offline flag; pano fields are then read from the resulting detail.
        if (detail != null) {
            state.stdTag = detail.stdTag;
            state.stdTagId = detail.stdTagId;
            state.mPhotoList = detail.mPhotoList;
            state.fromSource = detail.fromSource;

            state.poiDetail = detail;
            state.streetId = detail.streetId;
            state.offline = detail.offline;
        }
        state.pano = state.poiDetail.pano;
        state.indoorPano = state.poiDetail.indoor_pano;

        // resultData holds pbData encoded as Base64 only for search type 6 with a payload; in
        // every other case it is cleared.
        if (state.searchType == 6 && state.pbData != null) {
            state.resultData = Base64.encode(state.pbData);
        } else {
            state.resultData = null;
        }

        // Deep-detail placeParam values are read as Strings. Image and source name default to "",
        // while new_catalog_id and service_tag override the detail only when present. The other
        // keys are assigned even when absent, becoming null. applyPlaceParams runs last because
        // its flag rules need srcName.
        PoiDetailInfo.DeepDetail dd = state.poiDetail.getDeepDetail();
        if (dd != null && dd.placeParam != null) {
            try {
                String num = (String) dd.placeParam.get("comment_num");
                if (!TextUtils.isEmpty(num)) {
                    try {
                        state.commentNum = Integer.valueOf(num);
                    } catch (NumberFormatException e) {
                        state.commentNum = 0;
                        MLog.d(TAG, e.getMessage());
                    }
                }
            } catch (Exception e) {
                MLog.d(TAG, e.getMessage());
            }

            state.imageUrl = (String) dd.placeParam.get("image");
            if (state.imageUrl == null) {
                state.imageUrl = "";
            }

            state.srcName = (String) dd.placeParam.get("src_name");
            if (state.srcName == null) {
                state.srcName = "";
            }

            if ((state.poiDetail != null) &&
                    (dd.placeParam.get("new_catalog_id") != null)) {
                state.poiDetail.newCatelogId = (String) dd.placeParam
                        .get("new_catalog_id");

            }

            if ((state.poiDetail != null) &&
                    (dd.placeParam.get("service_tag") != null)) {
                state.poiDetail.serviceTag = (String) dd.placeParam.get("service_tag");
            }

            state.movieFilmCount = (String) dd.placeParam.get("movie_film_count");
            state.bookInfo = (String) dd.placeParam.get("book_info");
            state.wiseFullroom = (String) dd.placeParam.get("wise_fullroom");
            state.price = (String) dd.placeParam.get("price");
            state.priceText = (String) dd.placeParam.get("price_text");
            applyPlaceParams(state, dd.placeParam);
        }
    }

    private static void applyBundleDetail(PoiState state, Bundle bundle) {
        // Always creates a new detail. Unlike the bare-bundle branch, geo is always built from
        // poi_x and poi_y, giving (0, 0) when those keys are missing.
        state.poiDetail = new PoiDetailInfo();

        state.favPoiName = bundle.getString("fav_poi_name");
        state.poiDetail.uid = bundle.getString("uid");
        state.poiDetail.floorId = bundle.getString("floor_id");
        state.poiDetail.buildingId = bundle.getString("building_id");
        state.poiDetail.name = bundle.getString("poi_name");
        state.poiDetail.addr = bundle.getString("poi_addr");
        state.poiDetail.type = bundle.getInt("poi_type");

        state.poiDetail.tel = bundle.getString("tel");
        state.poiDetail.cityId = bundle.getInt("city_id");
        int floorX = bundle.getInt("poi_x");
        int floorY = bundle.getInt("poi_y");
        state.poiDetail.geo = new Point(floorX, floorY);

        state.pano = bundle.getInt("pano");
        state.indoorPano = bundle.getString("indoor_pano");
        state.imageUrl = bundle.getString("ImageUrl");
        state.commentNum = bundle.getInt("CommentNum");
    }

    public static void refreshFavState(PoiState state) {
        switch (state.haveFav) {

        }
    }

    private static void applyExtInfo(PoiState state, PoiResult.Contents contents) {
        // Without ext data flagList keeps its previous value; with detail info it is rebuilt from
        // the protobuf flag list, copied into a new ArrayList so the additions below do not change
        // the message.
        if (!contents.hasExt()) {
            return;
        }
        if (contents.getExt().hasDetailInfo()) {
            state.flagList = new ArrayList<String>(
                    contents.getExt().getDetailInfo().getFlagList());
            boolean hasBooking = contents.getExt().getDetailInfo().hasBookInfo();
            String wapBookable = contents.getExt().getDetailInfo()
                    .getWapBookable();
            // 添加缺失的tag
            if (hasBooking && "life".equals(state.srcName)) {
                state.flagList.add(state.srcName);
            }

            if (!TextUtils.isEmpty(wapBookable) && "1".equals(wapBookable)) {
                if ("hotel".equals(state.srcName)) {
                    state.flagList.add(state.srcName);
                }
                if ("scope".equals(state.srcName) && !state.flagList.contains(state.srcName)) {
                    state.flagList.add(state.srcName);
                }
            }
        }
    }

    private static void applyPlaceParams(PoiState state,
            Map<String, Object> placeParams) {
        // The "flag" entry is cast to ArrayList<String> and used as that same list object, so the
        // tags added below also appear in the map's list. A missing entry gives a new empty list.
        state.flagList = placeParams.get("flag") == null ? null
                : (ArrayList<String>) placeParams.get("flag");
        if (state.flagList == null) {
            state.flagList = new ArrayList<String>();
        }
        String bookInfo = (String) placeParams.get("book_info");
        String wapBookble = (String) placeParams.get("wap_bookable");
        // Same tag rules as applyExtInfo, each guarded by contains. Example: srcName "life", a
        // non-empty book_info and no "flag" entry give ["life"].
        if (!TextUtils.isEmpty(bookInfo)
                && "life".equals(state.srcName)
                && !state.flagList.contains(state.srcName)) {
            state.flagList.add(state.srcName);
        }
        if (!TextUtils.isEmpty(wapBookble) && "1".equals(wapBookble)) {
            if ("hotel".equals(state.srcName)
                    && !state.flagList.contains(state.srcName)) {
                state.flagList.add(state.srcName);
            }
            if ("scope".equals(state.srcName)
                    && !state.flagList.contains(state.srcName)) {
                state.flagList.add(state.srcName);
            }
        }
    }

    public static void applyPoiResult(PoiResult pr, PoiState state) {

        // poiResult and offline are set before any mode is chosen, so they are recorded even when
        // a mode returns early.
        state.poiResult = pr;//添加PoiResult
        if (pr != null) {
            state.offline = pr.getOffline();
        }

        // Three modes are checked in order: an address-match result (opAddr with handling
        // enabled), a focused child entry, or the entry at poiIndex. Only the first that applies
        // runs.
        if ((pr != null)
                && (pr.getOption() != null)
                && pr.getOption().getOpAddr()
                && state.isHandleAddr) {
            // isPoiList is cleared even when the result carries no address, in which case the
            // method returns without building a detail.
            state.isPoiList = false;
            if (pr.getAddrsCount() <= 0) {
                return;
            }

            state.isAddr = true;

            state.poiDetail = new PoiDetailInfo();

            state.poiDetail.name = pr.getAddrs(0).getName();
            state.poiDetail.addr = pr.getAddrs(0).getAddr();
            state.poiDetail.type = 5;
            state.poiDetail.geo = PBConvertUtil.decryptPoint(pr.getAddrs(0)
                    .getGeo());
            state.viewType = VIEW_TYPE_ADDR;

            // addrContentsList must already exist, since it is cleared and refilled with this
            // result's entries.
            state.addrContentsList.clear();
            state.addrContentsList.addAll(pr.getContentsList());
            state.isAddrPrecise = pr.getAddrs(0).getPrecise() != 0;

            if ((state.addrContentsList != null) && !state.addrContentsList.isEmpty()) {
                int size = state.addrContentsList.size();
                // Pages hold 10 entries, so pageIndex is the page of the last entry. Example: 25
                // entries give (25 - 1) / 10 = 2, while 10 entries give 0.
                state.pageIndex = (size - 1) / 10;
            }
        } else if (state.isPoiChildFocus && (pr != null)
                && (pr.getContentsCount() > 0)) {
            // The entry comes from state.poiResultList and poiIndex, not from pr, so it can belong
            // to a different page object than the result passed in.
            PoiResult.Contents contents = getCurrentContents(state);
            if (contents == null) {
                return;
            }
            List<PoiResult.Children> children = pr.getChildrenList();
            // 父子点结果
            if (!TextUtils.isEmpty(contents.getUid())
                    && (contents.getFatherSon() == 1) && children != null) {
                for (int i = 0; i < children.size(); i++) {
                    PoiResult.Children c = children.get(i);
                    String fatherId = c.getFaterId();
                    if (contents.getUid().equals(fatherId)) {
                        if ((c.getChildrenContentList() != null) 
                                && (state.poiChildIndex > -1)
                                && (state.poiChildIndex < c.getChildrenContentList()
                                        .size())) {
                            applyContentDetail(c.getChildrenContent(state.poiChildIndex),
                                    state, pr.getCurrentCity() == null ? 0 : pr
                                            .getCurrentCity().getCode());
                        }
                        break;
                    }
                }
            } else {
                applyContentDetail(contents, state,
                        pr.getCurrentCity() == null ? 0 : pr.getCurrentCity()
                                .getCode());
            }
        } else if (state.poiIndex >= 0) {
            // isSingleResult is true only when this result holds exactly one entry.
            state.isSingleResult = (pr != null) && (pr.getContentsCount() == 1);

            if ((pr != null) && (pr.getContentsCount() > 0)) {
                PoiResult.Contents contents = getCurrentContents(state);
                if (contents == null) {
                    return;
                }
                state.stdTag = contents.getStdTag();
                state.stdTagId = contents.getStdTagId();
                if (contents.hasExt()) {
                    state.fromSource = contents.getExt().getSrcName();
                }
                if (contents.hasPhotoList()) {
                    state.mPhotoList = contents.getPhotoList();
                }
                applyContentDetail(
                        contents,
                        state,
                        pr.getCurrentCity() == null ? 0 : pr
                                .getCurrentCity().getCode());
                // The acc flag computed here can still be overridden by an acc_flag key read later
                // in loadArgsFromBundle.
                state.isAccFlags = SearchUtil.checkAccFlag(pr);

                PoiResult.PlaceInfo placeInfo = pr.getPlaceInfo();
                if (placeInfo != null) {
                    // Place-info fields come from this result, or are reset to null so values from
                    // an earlier result do not remain.
                    state.placeType = placeInfo.getDDataType();
                    state.bussinessId = placeInfo.getDBusinessId();
                    state.bussinessType = placeInfo.getDBusinessType();
                } else {
                    // 重置
                    state.placeType = null;
                    state.bussinessId = null;
                    state.bussinessType = null;
                }
            }
        }
    }

    private static void applyContentDetail(PoiResult.Contents contents, PoiState state,
            int cityId) {
        if (contents == null) {
            return;
        }
        // A fresh detail replaces the current one on every call; the template is parsed from the
        // cloud-template bytes only when they are non-empty, and a parse failure leaves it null.
        state.poiDetail = new PoiDetailInfo();

        Template template = null;
        if(contents != null && !contents.getCloudTemplate().isEmpty()){
            try {
                Object templateObject = Template.parseFrom(contents
                        .getCloudTemplate().toByteArray());
                if (templateObject instanceof Template) {
                    template = (Template) templateObject;
                }

            } catch (IOException e) {
                MLog.d(TAG, e.getMessage());
            }
        }
        
        state.poiDetail.template = template;

        state.poiDetail.uid = contents.getUid();
        state.poiDetail.name = contents.getName();

        state.poiDetail.floorId = contents.getIndoorFloor();
        state.poiDetail.buildingId = contents.getIndoorParentUid();
        state.poiDetail.indoorOverLooking = contents
                .getIndoorOverLooking();

        state.poiDetail.addr = contents.getAddr();
        state.poiDetail.type = contents.getPoiType();
        state.poiDetail.tel = contents.getTel();
        state.poiDetail.cityId = cityId;
        // Coordinates are decoded with PBConvertUtil.decryptPoint rather than copied as raw
        // values.
        state.poiDetail.geo = PBConvertUtil.decryptPoint(contents.getGeo());
        state.poiDetail.poi_type_text = contents.getPoiTypeText();
        state.poiDetail.viewType = contents.getViewType();
        state.poiDetail.newCatelogId = contents.getNewCatalogId();

        // headIcon stays unset unless the entry carries one.
        if ((contents.hasHeadIcon()) && (contents.getHeadIcon() != null)) {
            state.poiDetail.headIcon = new PoiDetailInfo.HeadIcon();
            state.poiDetail.headIcon.url = contents.getHeadIcon().getUrl();
            state.poiDetail.headIcon.type = contents.getHeadIcon().getType();
            state.poiDetail.headIcon.pid = contents.getHeadIcon().getPid();
            state.poiDetail.headIcon.links = contents.getHeadIcon()
                    .getLinks();
        }

        // Service tag, standard tag and tag id are set only when present, so the new detail's
        // defaults stay otherwise.
        if (contents.hasServiceTag()) {
            state.poiDetail.serviceTag = contents.getServiceTag();
        }
        if (contents.hasStdTag()) {
            state.poiDetail.stdTag = contents.getStdTag();
        }
        if (contents.hasStdTagId()) {
            state.poiDetail.stdTagId = contents.getStdTagId();
        }
        state.indoorPano = contents.getIndoorPano();
        state.pano = contents.getPano();
        state.viewType = contents.getViewType();

        // Rating, price, image, guide flag, booking, queue and comment data come only from detail
        // info; the source name below is read whenever ext data exists.
        if (contents.getExt() != null && contents.getExt().getDetailInfo() != null) {

            if (contents.getExt().hasDetailInfo()) {
                state.imageUrl = contents.getExt().getDetailInfo().getImage();
                state.overallRating = contents.getExt().getDetailInfo()
                        .getOverallRating();
                state.priceText = contents.getExt().getDetailInfo()
                        .getPriceText();
                state.price = contents.getExt().getDetailInfo().getPrice();
                state.poiDetail.isScopeRouteCommand = contents.getExt()
                        .getDetailInfo().getGuide();
                // Booking info is rebuilt as a JSON string with optional "tel" and "web" objects,
                // each holding a title and content. Example: only a phone entry gives
                // {"tel":{"title":...,"content":...}}, and neither gives "{}". A JSONException
                // only logs and leaves bookInfo as it was.
                if (contents.getExt().getDetailInfo().hasBookInfo()) {
                    try {
                        JSONObject json = new JSONObject();

                        if (contents.getExt().getDetailInfo().getBookInfo()
                                .hasTel()) {
                            JSONObject phoneJson = new JSONObject();
                            phoneJson.put("title", contents.getExt()
                                    .getDetailInfo().getBookInfo().getTel()
                                    .getTitle());
                            phoneJson.put("content", contents.getExt()
                                    .getDetailInfo().getBookInfo().getTel()
                                    .getContent());

                            json.put("tel", phoneJson);
                        }

                        if (contents.getExt().getDetailInfo().getBookInfo()
                                .hasWeb()) {
                            JSONObject webJson = new JSONObject();
                            webJson.put("title", contents.getExt()
                                    .getDetailInfo().getBookInfo().getWeb()
                                    .getTitle());
                            webJson.put("content", contents.getExt()
                                    .getDetailInfo().getBookInfo().getWeb()
                                    .getContent());

                            json.put("web", webJson);
                        }

                        state.bookInfo = json.toString();
                    } catch (JSONException e) {
                        MLog.d(TAG, e.getMessage());
                    }
                }

                PoiResult.Contents.Ext.DetailInfo detailInfo = contents.getExt().getDetailInfo();
                if (detailInfo.hasMeishipaihao()) {
                    PoiDetailInfo.CaterQueueInfo cqi = state.poiDetail.new CaterQueueInfo();
                    // isOk is true only when the field is present and greater than 0. The
                    // third-party source and id are copied only when present.
                    cqi.isOk = detailInfo.getMeishipaihao().hasIsOk() &&
                            (detailInfo.getMeishipaihao().getIsOk() > 0);
                    if (detailInfo.getMeishipaihao().hasMain()) {
                        if (detailInfo.getMeishipaihao().getMain().hasThirdFrom()) {
                            cqi.thirdFrom = detailInfo.getMeishipaihao().getMain().getThirdFrom();
                        }
                        
                        if (detailInfo.getMeishipaihao().getMain().hasThirdId()) {
                            cqi.thirdId = detailInfo.getMeishipaihao().getMain().getThirdId();
                        }
                    }
                    state.poiDetail.caterQueueInfo = cqi;
                }
                
                // Comment count follows the same rule as elsewhere: empty leaves commentNum
                // unchanged, and text that is not a number gives 0.
                String num = contents.getExt().getDetailInfo().getCommentNum();
                if (!TextUtils.isEmpty(num)) {
                    try {
                        state.commentNum = Integer.valueOf(num);
                    } catch (NumberFormatException e) {
                        state.commentNum = 0;
                        MLog.d(TAG, e.getMessage());
                    }
                }
                
                state.wiseFullroom = contents.getExt().getDetailInfo()
                        .getWiseFullroom();
                // The film count is stored as text, e.g. 0 becomes "0".
                state.movieFilmCount = Integer.toString(contents.getExt()
                        .getDetailInfo().getMovieFilmCount());
            }

            // srcName is set before applyExtInfo because that method compares it with category
            // names to add flags.
            state.srcName = contents.getExt().getSrcName();
            if (state.srcName == null) {
                state.srcName = "";
            }
            applyExtInfo(state, contents);
        }
    }

    /**
     * 获取相对于poi参数poiIndex的full poi list中的全局poi index
     */
    public static int computeGlobalPoiIndex(PoiState state) {
        // Sums the entry counts of all pages before pbDataListPageIndex, counting missing or null
        // pages as 0, then adds poiIndex. Example: pages of 10, 8 and 10 entries,
        // pbDataListPageIndex 2 and poiIndex 3 give 10 + 8 + 3 = 21. A null state or list gives 0.
        int globalIndex = 0;

        if ((state != null) && (state.poiResultList != null)) {
            for (int i = 0; i < state.pbDataListPageIndex; i++) {
                if (i < state.poiResultList.size()) {
                    PoiResult pr = state.poiResultList.get(i);
                    if (pr != null) {
                        globalIndex += pr.getContentsCount();
                    }
                }
            }
            globalIndex += state.poiIndex;
        }
        return globalIndex;
    }

    public static int computeLocalPoiIndex(PoiState state, int resultListIndex) {
        // Inverse of computeGlobalPoiIndex: subtracts the entry counts of the pages before
        // resultListIndex from the global poiIndex. Example: poiIndex 21 with earlier pages of 10
        // and 8 gives 3. resultListIndex must not exceed the list size.
        int localIndex = state.poiIndex;
        if ((state != null) && (state.poiResultList != null)) {
            for (int i = 0; i < resultListIndex; i++) {
                PoiResult pr = state.poiResultList.get(i);
                if (pr != null) {
                    localIndex -= pr.getContentsCount();
                }
            }
            return localIndex;
        }
        return 0;
    }

    /**
     * 筛选出搜索结果中poi类型为2或4的结果
     */
    public static List<PoiResult.Contents> filterShopContents(PoiState state) {
        // Scans every page in order and keeps entries whose poi type is 2 or 4, the types
        // resolveSourceType maps to TYPE_HOTEL. The result is an empty list rather than null when
        // nothing matches.
        List<PoiResult.Contents> filterList = new ArrayList<PoiResult.Contents>();
        if ((state != null) && (state.poiResultList != null) && (state.poiResultList.size() > 0)) {
            List<PoiResult.Contents> rawList = null;
            PoiResult.Contents tmp = null;
            for (PoiResult pr : state.poiResultList) {
                if (pr != null) {
                    rawList = pr.getContentsList();
                    if (rawList != null && rawList.size() > 0) {
                        for (int i = 0; i < rawList.size(); i++) {
                            tmp = rawList.get(i);
                            if (tmp != null
                                    && (tmp.getPoiType() == 2
                                            || tmp.getPoiType() == 4)) {
                                filterList.add(tmp);
                            }
                        }
                    }
                }
            }
        }

        return filterList;
    }

    public static int findResultIndex(PoiState state) {
        ArrayList<PoiResult.Contents> contents = new ArrayList<PoiResult.Contents>();
        int count = 0;

        if ((state == null) || (state.poiResultList == null) || (state.poiResultList.size() <= 0)) {
            return 0;
        }

        // Adds page sizes until poiIndex falls below the running total. Example: counts 10, 8, 10
        // and poiIndex 15 give 10 after page 0 (no match), then 18 after page 1, so 1 is returned.
        // A negative index gives 0, and so does an index at or beyond the total.
        for (int i = 0; i < state.poiResultList.size(); i++) {
            PoiResult pr = state.poiResultList.get(i);
            if (pr != null) {
                count += pr.getContentsCount();
            }
            if (state.poiIndex < count) {
                return i;
            }
        }

        return 0;
    }

    public static PoiResult.Contents getCurrentContents(PoiState state) {
        if ((state == null) || (state.poiResultList == null) || (state.poiResultList.size() <= 0)) {
            return null;
        }
        // Page and in-page position both derive from poiIndex. Example: counts 10 and 8 with
        // poiIndex 15 give page 1, entry 5. An index beyond the total falls back to page 0, where
        // the local index is too large, so null is returned.
        int index = findResultIndex(state);

        if (state.poiResultList.size() > index) {
            PoiResult result = state.poiResultList.get(index);
            if (result != null) {
                int localIndex = computeLocalPoiIndex(state, index);

                if (result.getContentsCount() > localIndex) {
                    PoiResult.Contents contents = result.getContents(localIndex);
                    return contents;
                }
            }
        }
        return null;
    }

    public static String buildIndoorSearchHint(String key) {
        // Null or empty keys give "". Other keys are wrapped in a colored font tag between a fixed
        // prefix and suffix. Keys longer than 8 characters are cut to 8 and followed by "...", so
        // a 10-character key shows its first 8, while an 8-character key is shown whole.
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        String hint = "支持在";
        String linkStart = "<font color=\"#3385ff\">";
        String linkEnd = "</font>";
        String hintEnd = "室内搜";
        int maxKey = 8;

        StringBuilder sb = new StringBuilder();

        if (key.length() > maxKey) {
            String newKey = key.substring(0, maxKey);
            newKey += "...";
            sb.append(hint).append(linkStart).append(newKey).append(linkEnd)
                    .append(hintEnd);
        } else {
            sb.append(hint).append(linkStart).append(key).append(linkEnd)
                    .append(hintEnd);
        }

        return sb.toString();
    }

}
