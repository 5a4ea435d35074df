/*
 * Fills a PoiViewState for a place-detail screen from a navigation Bundle, choosing among several
 * sources: SearchResolver caches, raw protobuf bytes (PoiResult or Inf), CodecUtil-encoded strings
 * (a detail string, an Inf message, a ReverseGeocoding message or a Java-serialized
 * PoiDetailInfo), or plain Bundle fields. fillStateFromBundle is the entry point: it copies Bundle
 * keys, resets derived fields, then branches on searchBox/fromGeo, fromFav, fromPb and searchType.
 * Single-detail data goes through applyDetailInfo, and paged result lists go through
 * applyPoiResult. applyPoiResult relies on getPageIndexForCurrent, getIndexInPage and
 * getCurrentContents to map the global poiIndex onto a page of state.poiResultList and an entry
 * within it, which applyContents then copies into a new PoiDetailInfo. All per-screen data lives
 * in the passed PoiViewState; the helpers keep no per-call state of their own.
 */
package com.baidu.baidumaps.poi.detail;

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
import com.baidu.platform.comapi.util.CodecUtil;
import com.baidu.carlife.core.LogUtil2;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; the private constructor below blocks instances, so every method works
 * on the PoiViewState it is handed.
 */
public class PoiDetailHelper {
    private static String TAG = "PoiDetailHelper";

    /**
     * Category codes returned by resolveTypeCode; collectPoiContents also compares
     * Contents.getPoiType() against TYPE_POI_BUS and TYPE_POI_HOTEL.
     */
    public static final int TYPE_POI_NORMAL = 1;
    public static final int TYPE_POI_BUS = 2;
    public static final int TYPE_POI_SCOPE = 3;
    public static final int TYPE_POI_HOTEL = 4;
    public static final int TYPE_POI_FOOD = 30;

    /**
     * Assigned to state.viewType when applyPoiResult switches into address mode.
     */
    private static int DEFAULT_VIEW_TYPE = 12;
    private static int MAX_PERCENT_VALUE = 99;
    private static int REQUEST_TIMEOUT_MS = 5000;
    private static int DEFAULT_PAGE_LIMIT = 20;
    public static final int SEARCH_TYPE_DEFAULT = 1;
    public static final int SEARCH_TYPE_SECOND = 2;
    public static final int SEARCH_TYPE_THIRD = 3;
    public static final int SEARCH_TYPE_FOURTH = 4;
    /**
     * fromPage values for which fillStateFromBundle turns poiIndex from a per-page index into a
     * global index across every loaded page.
     */
    private static final ArrayList<String> FROM_PAGE_WHITELIST = new ArrayList<>();
    public static final String NEED_REQUEST_POI_KEY = "needRequestPoi";
    public static final int MAX_RESULT_COUNT = 1000;
    public static final int PAGE_SIZE = 100;

    private static int lastResultIndex = 0;
    private static int lastCommentCount = 0;

    static {
        // Only the list page is registered, so other sources keep the poiIndex read from the
        // Bundle.
        FROM_PAGE_WHITELIST.add("poilistpage");
    }

    private PoiDetailHelper() {
    }

    /**
     * Resolves a category in three stages: first viewTypeCode, then detail.type, then whether the
     * uid is present. Each later stage runs only while the result is still -1. For example,
     * viewTypeCode 12 gives TYPE_POI_HOTEL whatever detail holds. viewTypeCode 0 with detail.type
     * 3 gives TYPE_POI_FOOD. viewTypeCode 0, detail.type 0 and uid "0" gives TYPE_POI_BUS. detail
     * is dereferenced whenever viewTypeCode matches no case, so it must be non-null then.
     */
    public static int resolveTypeCode(PoiDetailInfo detail, int viewTypeCode) {
        int poiType = -1;

        switch (viewTypeCode) {
            case 101:
            case 13:
            case 14:
            case 15:
                poiType = TYPE_POI_BUS;
                break;
            case 11:
            case 12:
                poiType = TYPE_POI_HOTEL;
                break;
            case 9:
                poiType = TYPE_POI_SCOPE;
                break;
            case 10:
                poiType = TYPE_POI_FOOD;
                break;
            default:
                poiType = -1;
                break;
        }

        // Second stage; it runs only when viewTypeCode matched no case.
        if (poiType == -1) {
            switch (detail.type) {
                case 1:
                    poiType = TYPE_POI_SCOPE;
                    break;
                case 2:
                case 4:
                    poiType = TYPE_POI_HOTEL;
                    break;
                case 3:
                    poiType = TYPE_POI_FOOD;
                    break;
                case 5:
                case 9:
                case 10:
                    poiType = TYPE_POI_BUS;
                    break;
                default:
                    break;
            }
        }
        // Last stage: a null, empty or "0" uid gives TYPE_POI_BUS, and any other uid gives
        // TYPE_POI_NORMAL. The method therefore never returns -1.
        if (poiType == -1) {
            poiType = !(null == detail.uid || detail.uid.length() == 0 || "0".equals(detail.uid)) ? TYPE_POI_NORMAL : TYPE_POI_BUS;
        }
        return poiType;
    }

    /**
     * Second fallback for favourite entries. It decodes state.jsonData with CodecUtil, parses the
     * bytes as an Inf protobuf and converts it into state.poiDetail. A decode
     * IllegalArgumentException or a parse failure is only logged and gives false, and
     * state.poiDetail is left as it was.
     */
    public static boolean tryParseInfData(PoiViewState state) {
        byte[] infData = null;
        try {
            infData = CodecUtil.decode(state.jsonData);
        } catch (IllegalArgumentException e) {
            LogUtil2.log(TAG, e.getMessage());
        }

        if (infData != null) {
            Inf inf = null;
            try {
                inf = Inf.parseFrom(infData);
            } catch (InvalidProtocolBufferMicroException e) {
                LogUtil2.log(TAG, e.getMessage());
            }
            if (inf != null) {
                // Passes 0 as the first converter argument, so the Inf is read as a single detail
                // entry rather than one picked by position.
                state.poiDetail = PoiPBConverter.convertPoiDetailInfo(0, inf);
                return true;
            }
        }

        return false;
    }

    /**
     * Decodes state.jsonData the same way as tryParseInfData but parses a ReverseGeocoding message
     * and writes it into the existing state.addrResult. The caller must therefore create
     * addrResult first, as the favourite case 44 in fillStateFromBundle does. Failure is logged
     * and gives false.
     */
    public static boolean tryParseReverseGeocoding(PoiViewState state) {
        byte[] infData = null;
        try {
            infData = CodecUtil.decode(state.jsonData);
        } catch (IllegalArgumentException e) {
            LogUtil2.log(TAG, e.getMessage());
        }

        if (infData != null) {
            ReverseGeocoding reverseGeocing = null;
            try {
                reverseGeocing = ReverseGeocoding.parseFrom(infData);
            } catch (InvalidProtocolBufferMicroException e) {
                LogUtil2.log(TAG, e.getMessage());
            }
            if (reverseGeocing != null) {
                ResultHelper.parseStringToAddrResult(reverseGeocing, state.addrResult);
                return true;
            }
        }

        return false;
    }

    /**
     * Third fallback for favourite entries: Java deserialization of the CodecUtil-decoded bytes.
     * It returns true only when the object read is a PoiDetailInfo. A null state or jsonData, a
     * decode failure or zero decoded bytes gives false without touching state.poiDetail. Any
     * exception while reading, or an object of another class, sets state.poiDetail to null.
     */
    public static boolean tryParseSerializedInfo(PoiViewState state) {
        ObjectInputStream in = null;
        if ((state == null) || (state.jsonData == null)) {
            return false;
        }

        byte[] serializedData = null;
        try {
            serializedData = CodecUtil.decode(state.jsonData);
        } catch (IllegalArgumentException e) {
            LogUtil2.log(TAG, e.getMessage());
        }
        if (serializedData != null && serializedData.length > 0) {

            ByteArrayInputStream buf = new ByteArrayInputStream(serializedData);
            if (buf == null) {
                return false;
            }

            try {
                in = new ObjectInputStream(buf);

                Object obj = in.readObject();
                if (obj instanceof PoiDetailInfo) {
                    state.poiDetail = (PoiDetailInfo) obj;
                } else {
                    state.poiDetail = null;
                }

            } catch (Exception e) {
                state.poiDetail = null;
                LogUtil2.log(TAG, e.getMessage());

            } finally {
                // Both streams are closed whatever the read outcome; close failures are only
                // logged and do not change the result.
                if (buf != null) {
                    try {
                        buf.close();
                    } catch (IOException e) {
                        LogUtil2.log(TAG, e.getMessage());
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            LogUtil2.log(TAG, e.getMessage());
                        }
                    }
                }
            }

            // Success is judged by the field the read just set, so a wrong-class object counts as
            // failure.
            return state.poiDetail != null;
        }

        return false;
    }

    /**
     * Makes detail the current detail and copies its tag, photo, source, street, offline and pano
     * fields into state. When the previous detail has the same non-empty uid and different
     * coordinates, the incoming point is overwritten with the old coordinates, so a known position
     * survives a refresh. For example, old (100, 200) and new (101, 200) with equal uids leaves
     * detail.geo at (100, 200). detail must be non-null because its fields are read
     * unconditionally below. Its geo must be non-null when the uids match and the old geo exists.
     */
    public static void applyDetailInfo(PoiViewState state, PoiDetailInfo detail) {
        if ((state.poiDetail != null) && (detail != null) && (!TextUtils.isEmpty(state.poiDetail.uid)) && (state.poiDetail.uid.equals(detail.uid))) {
            if (state.poiDetail.geo != null && detail != null && ((state.poiDetail.geo.getDoubleX() != detail.geo.getDoubleX()) || (state.poiDetail.geo.getDoubleY() != detail.geo.getDoubleY()))) {
                detail.geo.setDoubleX(state.poiDetail.geo.getDoubleX());
                detail.geo.setDoubleY(state.poiDetail.geo.getDoubleY());
            }
        }
        state.stdTag = detail.stdTag;
        state.stdTagId = detail.stdTagId;
        state.photoList = detail.mPhotoList;
        state.fromSource = detail.fromSource;
        state.poiDetail = detail;
        state.streetId = detail.streetId;
        state.offline = detail.offline;
        // state.poiDetail already refers to detail here, so these pano values come from the new
        // detail.
        state.pano = state.poiDetail.pano;
        state.indoorPano = state.poiDetail.indoor_pano;

        // Only a single-detail search (type 6) carrying raw bytes keeps a re-encoded copy in
        // resultString; every other case clears it.
        if (state.searchType == 6 && state.pbData != null) {
            state.resultString = CodecUtil.encode(state.pbData);
        } else {
            state.resultString = null;
        }

        // Reads optional extras from the deep-detail placeParam map. A missing or empty
        // comment_num leaves commentNum unchanged, and a non-numeric one sets it to 0. The outer
        // catch also covers a non-String value for comment_num.
        PoiDetailInfo.DeepDetail deepDetail = state.poiDetail.getDeepDetail();
        if (deepDetail != null) {
            if (deepDetail.placeParam != null) {
                try {
                    String commentNumStr = (String) deepDetail.placeParam.get("comment_num");
                    if (!TextUtils.isEmpty(commentNumStr)) {
                        try {
                            state.commentNum = Integer.valueOf(commentNumStr);
                        } catch (NumberFormatException e) {
                            state.commentNum = 0;
                            LogUtil2.log(TAG, e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    LogUtil2.log(TAG, e.getMessage());
                }

                // image and src_name fall back to empty strings rather than null.
                state.imageUrl = (String) deepDetail.placeParam.get("image");
                if (state.imageUrl == null) {
                    state.imageUrl = "";
                }

                state.srcName = (String) deepDetail.placeParam.get("src_name");
                if (state.srcName == null) {
                    state.srcName = "";
                }

                // new_catalog_id and service_tag overwrite the detail only when present, so the
                // values already on detail survive otherwise.
                if ((state.poiDetail != null) && (deepDetail.placeParam.get("new_catalog_id") != null)) {
                    state.poiDetail.newCatelogId = (String) deepDetail.placeParam.get("new_catalog_id");
                }

                if ((state.poiDetail != null) && (deepDetail.placeParam.get("service_tag") != null)) {
                    state.poiDetail.serviceTag = (String) deepDetail.placeParam.get("service_tag");
                }

                // These five are copied as they stand, so a missing key sets the state field to
                // null.
                state.movieFilmCount = (String) deepDetail.placeParam.get("movie_film_count");
                state.bookInfo = (String) deepDetail.placeParam.get("book_info");
                state.wiseFullroom = (String) deepDetail.placeParam.get("wise_fullroom");
                state.price = (String) deepDetail.placeParam.get("price");
                state.priceText = (String) deepDetail.placeParam.get("price_text");
                // Runs after srcName is set, because the flag entries it adds depend on srcName.
                applyPlaceParams(state, deepDetail.placeParam);
            }
        }
    }

    /**
     * Entry point; it does nothing if either argument is null. It first copies raw Bundle keys and
     * resets derived fields, then fills poiDetail from the source the flags select, then applies
     * acc_flag and default name and address. Every early return inside the branches skips those
     * final steps, including the name defaulting, so poiDetail may be null or partly filled then.
     */
    public static void fillStateFromBundle(Bundle bundle, PoiViewState state) {
        if ((state != null) && (bundle != null)) {
            state.geoZ = bundle.getFloat("geoz");
            state.indoorPoi = bundle.getInt("indoorpoi");
            state.uid = bundle.getString("uid");
            state.floorId = bundle.getString("floor_id");
            state.myMap = bundle.getInt("my_map");
            state.poiDmpStatus = bundle.getString("poidmpstatus");
            state.accClickMoreShow = bundle.getBoolean("accClickMoreShow");
            state.fromOpenApi = bundle.getBoolean("from_openapi");
            state.fromComEntity = bundle.getBoolean("from_comentity");
            state.isSdk = bundle.getBoolean("is_sdk");
            state.searchBox = bundle.getBoolean("search_box");
            state.fromTravel = bundle.getBoolean("fromtravel");
            state.fromMap = bundle.getBoolean("from_map");
            state.fromGeo = bundle.getBoolean("from_geo");
            state.isPoiList = bundle.getBoolean("is_poilist");
            // isAddr starts false here; only the plain-Bundle branch or address mode in
            // applyPoiResult sets it again.
            state.isAddr = false;
            state.isNearbySearch = bundle.getBoolean("is_nearby_search");
            state.isDirectAreaSearch = bundle.getBoolean("is_direct_area_search");
            state.fromPb = bundle.getBoolean("frompb");
            // Protobuf-backed screens take the page strings from pb_data_list. Otherwise the pages
            // held by SearchResolver are appended to whatever list the state already has, and
            // SearchModel.poiResultArr is replaced by a new empty list after that copy.
            if (state.fromPb) {
                state.pbDataList = bundle.getStringArrayList("pb_data_list");
            } else {
                if (state.poiResultList == null) {
                    state.poiResultList = new ArrayList<PoiResult>();
                }
                if (SearchResolver.getInstance().getPoiResultList() != null && SearchResolver.getInstance().getPoiResultList().size() > 0) {
                    state.poiResultList.addAll(SearchResolver.getInstance().getPoiResultList());
                    SearchModel.getInstance().poiResultArr = new ArrayList<PoiResult>();
                }
            }

            state.isPoiDynamic = bundle.getBoolean("is_poi_dynamic");
            state.layerId = bundle.getInt("layer_id");
            state.searchType = bundle.getInt("search_type");
            state.locX = bundle.getInt("loc_x");
            state.locY = bundle.getInt("loc_y");
            state.mapLevel = bundle.getInt("map_level");
            state.searchKey = bundle.getString("search_key");
            state.fromFav = bundle.getInt("fromfav");
            state.fromFavList = bundle.getInt("fromfavlist");
            state.favKey = bundle.getString("FavKey");
            state.placeType = bundle.getString("place_type");
            state.searchFrom = bundle.getString("search_from");
            state.poiName = bundle.getString("poi_name");
            state.nodeType = bundle.getInt("node_type");
            state.pano = bundle.getInt("pano");
            state.indoorPano = bundle.getString("indoor_pano");
            state.jsonData = bundle.getString("JsonData");
            state.pbData = bundle.getByteArray("pb_data");
            state.isRecommand = bundle.getString("isRecommand");
            state.srcName = bundle.getString("place_name");
            state.overallRating = bundle.getString("place_rate");
            state.price = bundle.getString("price");
            state.strategy = bundle.getString("strategy");
            state.qid = bundle.getString("qid");
            state.ldata = bundle.getString("ldata");
            state.haveFav = bundle.getInt("havafav");
            state.pageIndex = bundle.getInt("page_index");
            state.poiIndex = bundle.getInt("poi_index");
            state.pbDataListPageIndex = bundle.getInt("pb_data_list_page_index");
            // A missing from_page counts as the map detail page.
            state.fromPage = bundle.getString("from_page", "poidetailmappage");
            // For whitelisted pages poiIndex becomes the global index from getAbsoluteIndex,
            // adopted only when it is above 0. For example, two loaded pages of 10,
            // pb_data_list_page_index 1 and poi_index 3 give 13. A result of 0 leaves the value
            // read from the Bundle.
            if (FROM_PAGE_WHITELIST.contains(state.fromPage)) {
                int index = getAbsoluteIndex(state);
                if (index > 0) {
                    state.poiIndex = index;
                }
            } else if ("poidetailmappage".equals(state.fromPage)) {
                state.poiIndex = bundle.getInt("poi_index");
            }
            state.centerPtX = bundle.getInt("center_pt_x");
            state.centerPtY = bundle.getInt("center_pt_y");
            state.poiChildIndex = bundle.getInt("poichildindex");
            state.isPoiChildFocus = bundle.getBoolean("ispoichildfocus");
            // Derived fields are cleared before the branches below so values from an earlier
            // screen cannot leak into this one.
            state.offline = 0;
            state.flagList = null;
            state.addrResult = null;
            state.priceText = null;
            state.favPoiName = null;
            state.resultString = null;
            state.poiResult = null;
            state.viewType = 0;
            state.searchAddr = false;
            state.searchAddr = bundle.getBoolean("search_addr");
            state.poiTab = bundle.getInt("poi_tab");
            state.extBundle = bundle.getBundle("extBundle");
            state.adsBusinessInfo = bundle.getString("ads_business_info");
            state.isBackEnable = bundle.getBoolean("IsBackEnable");
            state.backFromSearch = bundle.getBoolean("BackFromSearch");
            state.backFromPb = bundle.getBoolean("BackFromPb");
            state.backPoiIndex = bundle.getInt("BackPoiIndex");
            state.backPoiUid = bundle.getString("BackPoiUid");
            state.backSearchType = bundle.getInt("BackSearchType");
            state.isFromDetailPage = bundle.getBoolean("is_from_detailpage");
            // Coming from a detail page, the index as read above is remembered in
            // savedDetailIndex.
            if (state.isFromDetailPage) {
                state.detailIndexSaved = true;
                state.savedDetailIndex = state.poiIndex;
            }
            // Defaults to true; applyPoiResult enters address mode only while this is true.
            state.handleAddr = bundle.getBoolean("handle_addr", true);

            // Search-box results that did not come from a geo lookup are read from SearchResolver
            // caches, keyed by searchType.
            if (state.searchBox && !state.fromGeo) {
                switch (state.searchType) {
                    case 6:
                        // Single-detail result; if it is absent, poiDetail becomes null and the
                        // method returns early.
                        Object detailRtObj = SearchResolver.getInstance().querySearchResult(6, 1);
                        if (detailRtObj == null) {
                            state.poiDetail = null;
                            return;
                        }
                        applyDetailInfo(state, (PoiDetailInfo) detailRtObj);
                        // The Bundle's floor is used only when the cached detail has none, and
                        // building_id is copied together with it.
                        if (TextUtils.isEmpty(state.poiDetail.floorId)) {
                            if (!TextUtils.isEmpty(bundle.getString("floor_id"))) {
                                state.poiDetail.floorId = bundle.getString("floor_id");
                                state.poiDetail.buildingId = bundle.getString("building_id");
                            }
                        }
                        break;

                    // Address result: the UI string becomes resultString, and a detail is built
                    // from the AddrResult with type 5. resolveTypeCode maps type 5 to TYPE_POI_BUS
                    // when the view type does not decide.
                    case 44:
                        String ui = (String) SearchResolver.getInstance().querySearchResult(11, 0);
                        Object addrObj = SearchResolver.getInstance().querySearchResult(11, 1);
                        if (addrObj == null) {
                            state.addrResult = null;
                            return;
                        }
                        state.addrResult = (AddrResult) addrObj;
                        state.poiDetail = new PoiDetailInfo();
                        state.poiDetail.name = state.addrResult.address;
                        state.poiDetail.addr = state.addrResult.address;
                        state.poiDetail.floorId = state.addrResult.floorId;
                        state.poiDetail.buildingId = state.addrResult.buildingId;
                        state.poiDetail.type = 5;
                        // Builds a new Point from the address point's integer coordinates rather
                        // than sharing the object.
                        state.poiDetail.geo = new Point(state.addrResult.getPoint().getIntX(), state.addrResult.getPoint().getIntY());
                        if (state.addrResult.addressDetail != null) {
                            state.poiDetail.cityId = state.addrResult.addressDetail.cityCode;
                        }
                        state.pano = state.addrResult.pano;
                        state.indoorPano = state.addrResult.indoorPano;
                        state.streetId = state.addrResult.streetId;
                        state.resultString = ui;
                        state.isMyLoc = bundle.getBoolean("is_my_loc");
                        break;

                    // Background POI result: the item whose uid matches the Bundle uid fills the
                    // detail. If no such item exists, the detail keeps only its uid. The page
                    // cache is read into poiResult only when the background result exists.
                    case 510:
                        state.poiDetail = new PoiDetailInfo();
                        state.poiDetail.uid = bundle.getString("uid");
                        PoiBKGResult poiBKGResult = (PoiBKGResult) SearchResolver.getInstance().querySearchResult(15, 1);
                        ResultCache.Item poiResultPageCache = SearchResolver.getInstance().querySearchResultCache(1);
                        if (poiBKGResult != null) {
                            PoiBKGResult.PoiBKGBlock.PoiBKGItem uidPoi = SearchUtil.getPoiBkgItemByUid(state.poiDetail.uid, poiBKGResult);
                            if (uidPoi != null) {
                                state.poiDetail.name = uidPoi.mName;
                                state.poiDetail.addr = uidPoi.mAddr;
                                state.poiDetail.type = 0;
                                state.poiDetail.tel = uidPoi.mTel;
                                state.poiDetail.geo = uidPoi.mLocation;
                                state.pano = uidPoi.pano;
                                state.indoorPano = uidPoi.indoor_pano;
                                if (uidPoi.placeParam != null) {
                                    state.imageUrl = (String) uidPoi.placeParam.get("image");
                                    String commentNumStr = (String) uidPoi.placeParam.get("comment_num");
                                    state.bookInfo = (String) uidPoi.placeParam.get("book_info");
                                    if (!TextUtils.isEmpty(commentNumStr)) {
                                        try {
                                            state.commentNum = Integer.valueOf(commentNumStr);
                                        } catch (NumberFormatException e) {
                                            LogUtil2.log(TAG, e.getMessage());
                                            state.commentNum = 0;
                                        }
                                    }

                                    state.wiseFullroom = (String) uidPoi.placeParam.get("wise_fullroom");
                                    state.overallRating = (String) uidPoi.placeParam.get("overall_rating");
                                    state.price = (String) uidPoi.placeParam.get("price");
                                    state.srcName = (String) uidPoi.placeParam.get("src_name");
                                    if (state.srcName == null) {
                                        state.srcName = "";
                                    }
                                    applyPlaceParams(state, uidPoi.placeParam);
                                }
                            }
                            if (poiResultPageCache != null) {
                                state.poiResult = (PoiResult) poiResultPageCache.messageLite;
                            }
                        }
                        break;

                    // Paged POI results: the page holding the global poiIndex is used when
                    // poiResultList has it, otherwise the cached result page is used.
                    case 11:
                    case 21:
                    case 302:
                        poiResultPageCache = SearchResolver.getInstance().querySearchResultCache(1);
                        int resultIndex = getPageIndexForCurrent(state);

                        if (state.poiResultList != null && state.poiResultList.size() > resultIndex) {
                            applyPoiResult(state.poiResultList.get(resultIndex), state);
                        } else if (poiResultPageCache != null) {
                            applyPoiResult((PoiResult) poiResultPageCache.messageLite, state);
                        }
                        break;
                }
            } else {
                // Favourite entries carry either an encoded detail string in JsonData or nothing.
                // Without JsonData they fall back to the page cache and the basic Bundle fields.
                if (state.fromFav == 1) {
                    state.favKey = bundle.getString("FavKey");
                    state.jsonData = bundle.getString("JsonData");
                    if (state.jsonData != null) {
                        // Detail formats are tried in turn: detail string, Inf protobuf,
                        // serialized PoiDetailInfo. If all three fail, the basic Bundle fields are
                        // used and the method returns early.
                        switch (state.searchType) {
                            case 6:
                            case 11:
                            case 21:
                            case 302:
                                state.poiDetail = new PoiDetailInfo();
                                if (!ResultHelper.parseStringToPoiDetailResult(state.jsonData, state.poiDetail)) {
                                    if (!tryParseInfData(state)) {
                                        // 尝试解析序列化的 PoiDetailInfo 数据
                                        if (!tryParseSerializedInfo(state)) {
                                            // Returning here skips the pano, tag and photo copying
                                            // below and the final acc_flag and name steps.
                                            fillBasicFromBundle(state, bundle);
                                            return;
                                        }
                                    }
                                }

                                state.pano = state.poiDetail.pano;
                                state.indoorPano = state.poiDetail.indoor_pano;
                                state.stdTag = state.poiDetail.stdTag;
                                state.stdTagId = state.poiDetail.stdTagId;
                                state.photoList = state.poiDetail.mPhotoList;
                                state.fromSource = state.poiDetail.fromSource;
                                // Image and comment count come from the Bundle and override any
                                // value set while parsing.
                                state.imageUrl = bundle.getString("ImageUrl");
                                state.commentNum = bundle.getInt("CommentNum");
                                state.favPoiName = bundle.getString("fav_poi_name");
                                // A search-history entry is added only for entries opened from the
                                // favourite list that have both a name and a uid.
                                if (state.fromFavList == 1 && !TextUtils.isEmpty(state.poiDetail.name) && !TextUtils.isEmpty(state.poiDetail.uid)) {
                                    String detailaddr = bundle.getString("poi_addr");
                                    SearchHistoryRecorder.getInstance().addSearchHistory(state.poiDetail.name, detailaddr, state.poiDetail.uid);
                                }
                                break;

                            // Favourite address: the fresh AddrResult is filled by
                            // tryParseReverseGeocoding. On failure the empty PoiDetailInfo created
                            // here stays in state and the method returns early.
                            case 44:
                                state.poiDetail = new PoiDetailInfo();
                                state.addrResult = new AddrResult();
                                if (!tryParseReverseGeocoding(state)) {
                                    return;
                                }
                                state.favPoiName = bundle.getString("fav_poi_name");
                                state.poiDetail.name = state.favPoiName;
                                state.poiDetail.addr = state.addrResult.address;
                                if (state.addrResult.addressDetail != null) {
                                    state.poiDetail.cityId = state.addrResult.addressDetail.cityCode;
                                }
                                // The detail shares the AddrResult's point object rather than
                                // copying it.
                                state.poiDetail.geo = state.addrResult.getPoint();
                                state.poiDetail.floorId = state.addrResult.floorId;
                                state.poiDetail.buildingId = state.addrResult.buildingId;
                                state.pano = state.addrResult.pano;
                                state.indoorPano = state.addrResult.indoorPano;
                                state.streetId = state.addrResult.streetId;

                                break;
                        }
                    } else {
                        ResultCache.Item favResultCache = SearchResolver.getInstance().querySearchResultCache(1);
                        if (favResultCache != null) {
                            state.poiResult = (PoiResult) favResultCache.messageLite;
                        }
                        fillBasicFromBundle(state, bundle);
                    }

                } else {
                    // Protobuf-backed screens: raw bytes in pbData or pbDataList are parsed here
                    // instead of being read from caches.
                    if (state.fromPb) {
                        switch (state.searchType) {
                            case 11:
                            case 21:
                            case 302:
                                // pbData must be non-null to enter this case, even when the pages
                                // actually come from pbDataList.
                                if (state.pbData != null) {

                                    PoiResult poiPbResult = null;
                                    // Each string's ISO-8859-1 bytes are parsed into one page. The
                                    // list is cleared first so it mirrors pbDataList. An exception
                                    // ends the loop, keeping the pages parsed before it.
                                    if (state.pbDataList != null && state.pbDataList.size() > 0) {
                                        if (state.poiResultList == null) {
                                            state.poiResultList = new ArrayList<PoiResult>();
                                        } else {
                                            state.poiResultList.clear();
                                        }
                                        try {
                                            for (String pbString : state.pbDataList) {
                                                byte[] data = pbString.getBytes("ISO-8859-1");
                                                poiPbResult = PoiResult.parseFrom(data);
                                                state.poiResultList.add(poiPbResult);
                                            }
                                        } catch (Exception e) {

                                        }
                                        // The page at pbDataListPageIndex is preferred; when that
                                        // index is out of range, poiPbResult stays as the last
                                        // page parsed.
                                        if (state.pbDataListPageIndex < state.poiResultList.size()) {
                                            poiPbResult = state.poiResultList.get(state.pbDataListPageIndex);
                                        }
                                    } else {
                                        // Single page: a parse failure nulls poiDetail and
                                        // returns.
                                        try {
                                            poiPbResult = PoiResult.parseFrom(state.pbData);
                                        } catch (InvalidProtocolBufferMicroException e) {
                                            state.poiDetail = null;
                                            LogUtil2.log(TAG, e.getMessage());
                                            return;
                                        }

                                        if (state.poiResultList == null) {
                                            state.poiResultList = new ArrayList<PoiResult>();
                                        }
                                        // A re-search replaces earlier pages; otherwise the new
                                        // page is appended to those already held.
                                        if (bundle.containsKey("isresearch") && bundle.getBoolean("isresearch")) {
                                            state.poiResultList.clear();
                                        }
                                        state.poiResultList.add(poiPbResult);
                                    }
                                    // getPageIndexForCurrent returns a valid index whenever the
                                    // list is non-empty, so the fallback to poiPbResult is reached
                                    // only when poiResultList is empty.
                                    int resultIndex = getPageIndexForCurrent(state);
                                    if (state.poiResultList != null && state.poiResultList.size() > resultIndex) {
                                        applyPoiResult(state.poiResultList.get(resultIndex), state);
                                    } else {
                                        applyPoiResult(poiPbResult, state);
                                    }
                                    // Type 21 always marks the screen as a nearby search, whatever
                                    // the Bundle said.
                                    if (state.searchType == 21) {
                                        state.isNearbySearch = true;
                                    }
                                } else {
                                    state.poiDetail = null;
                                    return;
                                }
                                break;

                            // Single detail from an Inf protobuf: any parse exception, an Inf
                            // without content or a failed conversion sets poiDetail to null and
                            // returns. dataSourceType is set before applyDetailInfo copies the
                            // detail.
                            case 6:
                                Inf inf = null;
                                PoiDetailInfo detail = null;
                                try {
                                    inf = Inf.parseFrom(state.pbData);
                                } catch (Exception e) {
                                    state.poiDetail = null;
                                    LogUtil2.log(TAG, e.getMessage());
                                    return;
                                }
                                if (inf != null && inf.hasContent()) {
                                    detail = PoiPBConverter.convertPoiDetailInfo(0, inf);
                                }
                                if (detail == null) {
                                    state.poiDetail = null;
                                    return;
                                }
                                state.dataSourceType = 1;
                                applyDetailInfo(state, detail);
                                break;
                            default:
                                // Handles any other search type like the paged case above, but it
                                // starts when either pbData or pbDataList is present. A page
                                // parsed from pbData alone is not added to poiResultList.
                                if (state.pbData != null || state.pbDataList != null) {

                                    PoiResult poiPbResult = null;
                                    if (state.pbDataList != null) {
                                        if (state.poiResultList == null) {
                                            state.poiResultList = new ArrayList<PoiResult>();
                                        } else {
                                            state.poiResultList.clear();
                                        }
                                        try {
                                            for (String pbString : state.pbDataList) {
                                                byte[] data = pbString.getBytes("ISO-8859-1");
                                                poiPbResult = PoiResult.parseFrom(data);
                                                state.poiResultList.add(poiPbResult);
                                            }
                                        } catch (Exception e) {
                                        }
                                        if (state.pbDataListPageIndex < state.poiResultList.size()) {
                                            poiPbResult = state.poiResultList.get(state.pbDataListPageIndex);
                                        }
                                    } else {
                                        try {
                                            poiPbResult = PoiResult.parseFrom(state.pbData);
                                        } catch (InvalidProtocolBufferMicroException e) {
                                            state.poiDetail = null;
                                            LogUtil2.log(TAG, e.getMessage());
                                            return;
                                        }
                                    }
                                    int resultIndex = getPageIndexForCurrent(state);
                                    if (state.poiResultList != null && state.poiResultList.size() > resultIndex) {
                                        applyPoiResult(state.poiResultList.get(resultIndex), state);
                                    } else {
                                        applyPoiResult(poiPbResult, state);
                                    }
                                    if (state.searchType == 21) {
                                        state.isNearbySearch = true;
                                    }
                                } else {
                                    state.poiDetail = null;
                                    return;
                                }
                                break;
                            // Background POI result when protobuf-backed: the detail is filled
                            // from the uid match as in the search-box branch. The page here is
                            // parsed from pbData, and only when the background result exists. A
                            // parse failure nulls poiDetail and returns.
                            case 510:

                                state.poiDetail = new PoiDetailInfo();
                                state.poiDetail.uid = bundle.getString("uid");
                                PoiBKGResult bkgResult = (PoiBKGResult) SearchResolver.getInstance().querySearchResult(15, 1);
                                if (bkgResult != null) {
                                    PoiBKGResult.PoiBKGBlock.PoiBKGItem poiBkgItem = SearchUtil.getPoiBkgItemByUid(state.poiDetail.uid, bkgResult);
                                    if (poiBkgItem != null) {
                                        state.poiDetail.name = poiBkgItem.mName;
                                        state.poiDetail.addr = poiBkgItem.mAddr;
                                        state.poiDetail.type = 0;
                                        state.poiDetail.tel = poiBkgItem.mTel;
                                        state.poiDetail.geo = poiBkgItem.mLocation;
                                        state.pano = poiBkgItem.pano;
                                        state.indoorPano = poiBkgItem.indoor_pano;
                                        if (poiBkgItem.placeParam != null) {
                                            state.imageUrl = (String) poiBkgItem.placeParam.get("image");
                                            String commentNumStr = (String) poiBkgItem.placeParam.get("comment_num");
                                            state.bookInfo = (String) poiBkgItem.placeParam.get("book_info");
                                            if (!TextUtils.isEmpty(commentNumStr)) {
                                                try {
                                                    state.commentNum = Integer.valueOf(commentNumStr);
                                                } catch (NumberFormatException e) {
                                                    LogUtil2.log(TAG, e.getMessage());
                                                    state.commentNum = 0;
                                                }
                                            }

                                            state.wiseFullroom = (String) poiBkgItem.placeParam.get("wise_fullroom");
                                            state.overallRating = (String) poiBkgItem.placeParam.get("overall_rating");
                                            state.price = (String) poiBkgItem.placeParam.get("price");
                                            state.srcName = (String) poiBkgItem.placeParam.get("src_name");
                                            if (state.srcName == null) {
                                                state.srcName = "";
                                            }
                                            applyPlaceParams(state, poiBkgItem.placeParam);
                                        }
                                    }

                                    PoiResult poipageresult;
                                    try {
                                        poipageresult = PoiResult.parseFrom(state.pbData);
                                    } catch (Exception e) {
                                        state.poiDetail = null;
                                        LogUtil2.log(TAG, e.getMessage());
                                        return;
                                    }
                                    state.poiResult = poipageresult;
                                    if (poipageresult != null && poipageresult.hasPlaceInfo()) {
                                        state.placeType = poipageresult.getPlaceInfo().getDDataType();
                                    }
                                }
                                break;
                        }
                    } else {
                        // No cached or encoded data: the detail is built from individual Bundle
                        // keys.
                        state.poiDetail = new PoiDetailInfo();
                        state.poiDetail.uid = bundle.getString("uid");
                        state.poiDetail.name = bundle.getString("poi_name");
                        state.poiDetail.addr = bundle.getString("poi_addr");
                        state.poiDetail.type = bundle.getInt("poi_type");
                        state.poiDetail.tel = bundle.getString("tel");
                        state.poiDetail.cityId = bundle.getInt("city_id");
                        state.poiDetail.floorId = bundle.getString("floor_id");
                        state.poiDetail.buildingId = bundle.getString("building_id");
                        // poi_x/poi_y win over loc_x/loc_y. If neither pair is complete, geo keeps
                        // whatever a new PoiDetailInfo holds.
                        if (bundle.containsKey("poi_x") && bundle.containsKey("poi_y")) {
                            int poiMapX = bundle.getInt("poi_x");
                            int poiMapY = bundle.getInt("poi_y");
                            state.poiDetail.geo = new Point(poiMapX, poiMapY);
                        } else if (bundle.containsKey("loc_x") && bundle.containsKey("loc_y")) {
                            int mapX = bundle.getInt("loc_x");
                            int mapY = bundle.getInt("loc_y");
                            state.poiDetail.geo = new Point(mapX, mapY);
                        }
                        state.pano = bundle.getInt("pano");
                        state.indoorPano = bundle.getString("indoor_pano");
                        state.streetId = bundle.getString("street_id");

                        state.imageUrl = bundle.getString("ImageUrl");
                        state.commentNum = bundle.getInt("CommentNum");
                        // is_addr defaults to false and is_addr_precise to true when the keys are
                        // absent.
                        state.isAddr = bundle.getBoolean("is_addr", false);
                        state.isAddrPrecise = bundle.getBoolean("is_addr_precise", true);
                        // When returning to a result page, the page is restored from pbData, where
                        // a parse failure is only logged, or otherwise from the search cache.
                        if (state.backFromPb) {
                            if (state.pbData != null) {
                                try {
                                    state.poiResult = PoiResult.parseFrom(state.pbData);
                                } catch (InvalidProtocolBufferMicroException e) {
                                    LogUtil2.log(TAG, e.getMessage());
                                }
                            }
                        } else if (state.backFromSearch) {
                            ResultCache.Item poiPageCache = SearchResolver.getInstance().querySearchResultCache(1);
                            if (poiPageCache != null) {
                                state.poiResult = (PoiResult) poiPageCache.messageLite;
                            }
                        }
                    }

                }
            }

            // acc_flag changes accFlag only when the key is present; any non-zero value counts as
            // true. It overrides the value applyPoiResult may have set.
            if (bundle.containsKey("acc_flag")) {
                state.accFlag = bundle.getInt("acc_flag") == 0 ? false : true;
            }

            // Guarantees a non-empty name and a non-null address: the Bundle's poi_name is used,
            // or else a fixed placeholder name.
            if (state.poiDetail != null) {
                if (null == state.poiDetail.name || state.poiDetail.name.length() == 0) {
                    state.poiDetail.name = (TextUtils.isEmpty(state.poiName)) ? "未命名点" : state.poiName;
                }
                if (null == state.poiDetail.addr || state.poiDetail.addr.length() == 0) {
                    state.poiDetail.addr = "";
                }

                syncIndex(state);
            }
        }

    }

    /**
     * Rebuilds the detail from individual Bundle keys. Bundle.getInt returns 0 for missing keys,
     * so a missing poi_x/poi_y still yields a point at (0, 0), unlike the plain-Bundle branch,
     * which may leave geo unset.
     */
    private static void fillBasicFromBundle(PoiViewState state, Bundle bundle) {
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
        int poi_map_x = bundle.getInt("poi_x");
        int poi_map_y = bundle.getInt("poi_y");
        state.poiDetail.geo = new Point(poi_map_x, poi_map_y);
        state.pano = bundle.getInt("pano");
        state.indoorPano = bundle.getString("indoor_pano");
        state.imageUrl = bundle.getString("ImageUrl");
        state.commentNum = bundle.getInt("CommentNum");
    }

    public static void syncIndex(PoiViewState state) {
        int haveFav = state.haveFav;
    }

    /**
     * Rebuilds flagList from the protobuf detail flags, then appends srcName for specific sources.
     * For example, srcName "hotel" with wapBookable "1" adds "hotel". srcName "life" is added when
     * a book info exists. Called at the end of applyContents, after srcName is assigned.
     */
    private static void applyContentsExt(PoiViewState state, PoiResult.Contents contents) {
        if (contents.hasExt()) {
            if (contents.getExt().hasDetailInfo()) {
                // The protobuf flags are copied into a new ArrayList, so the additions below go to
                // that copy.
                state.flagList = new ArrayList<String>(contents.getExt().getDetailInfo().getFlagList());
                boolean hasBookInfo = contents.getExt().getDetailInfo().hasBookInfo();
                String wapBookable = contents.getExt().getDetailInfo().getWapBookable();
                if (hasBookInfo && "life".equals(state.srcName)) {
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
    }

    /**
     * Same rules as applyContentsExt but read from a placeParam map. The "flag" list from the map
     * is used without copying, so the additions below also appear in the map's list. The contains
     * checks keep each source name at most once. A missing "flag" entry starts an empty list.
     */
    private static void applyPlaceParams(PoiViewState state, Map<String, Object> placeParam) {
        state.flagList = placeParam.get("flag") == null ? null : (ArrayList<String>) placeParam.get("flag");
        if (state.flagList == null) {
            state.flagList = new ArrayList<String>();
        }
        String bookInfo = (String) placeParam.get("book_info");
        String wapBookable = (String) placeParam.get("wap_bookable");
        if (!TextUtils.isEmpty(bookInfo) && "life".equals(state.srcName)) {
            if (!state.flagList.contains(state.srcName)) {
                state.flagList.add(state.srcName);
            }
        }
        if (!TextUtils.isEmpty(wapBookable) && "1".equals(wapBookable)) {
            if ("hotel".equals(state.srcName) && !state.flagList.contains(state.srcName)) {
                state.flagList.add(state.srcName);
            }
            if ("scope".equals(state.srcName) && !state.flagList.contains(state.srcName)) {
                state.flagList.add(state.srcName);
            }
        }
    }

    /**
     * 通过解析PoiResult数据来填充数据
     *
     * @param poiResult
     * @param state
     */
    public static void applyPoiResult(PoiResult poiResult, PoiViewState state) {
        // Applies one result page in one of three modes: address results, a focused child POI, or
        // the POI at the global poiIndex. poiResult is stored even when null, and offline is
        // updated only for a non-null page.
        state.poiResult = poiResult;
        if (poiResult != null) {
            state.offline = poiResult.getOffline();
        }
        boolean isAddr = false;
        // Address mode needs both the page's address option and handleAddr. isPoiList is cleared
        // before the count check, so an address page with no addresses returns with isPoiList
        // false, isAddr unchanged and poiDetail untouched.
        if (poiResult != null && poiResult.getOption() != null && poiResult.getOption().getOpAddr() && state.handleAddr) {
            state.isPoiList = false;

            isAddr = true;
            if (poiResult.getAddrsCount() <= 0) {
                return;
            }
            state.isAddr = isAddr;
            state.poiDetail = new PoiDetailInfo();
            state.poiDetail.name = poiResult.getAddrs(0).getName();
            state.poiDetail.addr = poiResult.getAddrs(0).getAddr();
            state.poiDetail.type = 5;
            // Address coordinates are stored in encoded form and decoded through PBConvertUtil
            // before use.
            state.poiDetail.geo = PBConvertUtil.decryptPoint(poiResult.getAddrs(0).getGeo());
            state.viewType = DEFAULT_VIEW_TYPE;
            // The page's contents list replaces the address contents held by the state.
            state.addrContentsList.clear();
            state.addrContentsList.addAll(poiResult.getContentsList());
            state.isAddrPrecise = poiResult.getAddrs(0).getPrecise() != 0;

            if (state.addrContentsList != null && !state.addrContentsList.isEmpty()) {
                // Selects the last page at 10 entries per page. For example, 25 entries give (24 /
                // 10) + 1 = 3 pages and pageIndex 2, and 10 entries give 1 page and pageIndex 0.
                int pageCount = (state.addrContentsList.size() - 1) / 10 + 1;
                int currentPage = pageCount - 1;
                state.pageIndex = currentPage;
            }
        } else if (state.isPoiChildFocus && poiResult != null && poiResult.getContentsCount() > 0) {
            PoiResult.Contents currentContents = getCurrentContents(state);
            if (currentContents == null) {
                return;
            }
            List<PoiResult.Children> childrenList = poiResult.getChildrenList();
            // A parent with a uid and getFatherSon() equal to 1 has its child group looked up by
            // matching getFaterId(). The child at poiChildIndex is applied only when that index is
            // in range. The method returns at the first matching group, whether or not a child was
            // applied, and applies nothing when no group matches.
            if (!TextUtils.isEmpty(currentContents.getUid()) && currentContents.getFatherSon() == 1
                    && childrenList != null) {
                PoiResult.Children current = null;
                String fathered;
                for (int i = 0; i < childrenList.size(); i++) {
                    current = childrenList.get(i);
                    fathered = current.getFaterId();
                    if (currentContents.getUid().equals(fathered)) {
                        if (null != current.getChildrenContentList()) {
                            if (state.poiChildIndex > -1 && state.poiChildIndex < current.getChildrenContentList().size()) {
                                applyContents(current.getChildrenContent(state.poiChildIndex), state,
                                        poiResult.getCurrentCity() != null ? poiResult.getCurrentCity().getCode() : 0);
                            }
                        }
                        return;
                    }
                }
            } else {
                applyContents(currentContents, state,
                        poiResult.getCurrentCity() != null ? poiResult.getCurrentCity().getCode() : 0);
            }
        } else if (state.poiIndex >= 0) {
            state.isSingleResult = poiResult != null && poiResult.getContentsCount() == 1;

            if (poiResult != null && poiResult.getContentsCount() > 0) {
                PoiResult.Contents currentContents = getCurrentContents(state);
                if (currentContents == null) {
                    return;
                }
                state.stdTag = currentContents.getStdTag();
                state.stdTagId = currentContents.getStdTagId();
                if (currentContents.hasExt()) {
                    state.fromSource = currentContents.getExt().getSrcName();
                }
                if (currentContents.hasPhotoList()) {
                    state.photoList = currentContents.getPhotoList();
                }
                applyContents(currentContents, state,
                        poiResult.getCurrentCity() != null ? poiResult.getCurrentCity().getCode() : 0);
                // accFlag is derived from the whole page; a Bundle acc_flag applied later in
                // fillStateFromBundle overrides it.
                state.accFlag = SearchUtil.checkAccFlag(poiResult);
                // Place info is copied when present and otherwise cleared, so values from a
                // previous page cannot remain.
                PoiResult.PlaceInfo placeInfo = poiResult.getPlaceInfo();
                if (placeInfo != null) {
                    state.placeType = placeInfo.getDDataType();
                    state.businessId = placeInfo.getDBusinessId();
                    state.businessType = placeInfo.getDBusinessType();
                } else {
                    state.placeType = null;
                    state.businessId = null;
                    state.businessType = null;
                }
            }
        }
    }

    /**
     * Replaces poiDetail with a new PoiDetailInfo built from one result entry. cityId comes from
     * the caller, which passes the page's current-city code or 0. The cloud template is parsed
     * only when non-empty; a parse failure leaves it null.
     */
    private static void applyContents(PoiResult.Contents contents, PoiViewState state, int cityId) {
        state.poiDetail = new PoiDetailInfo();
        Template template = null;
        if (null != contents && !contents.getCloudTemplate().isEmpty()) {
            try {
                Template message = Template.parseFrom(contents.getCloudTemplate().toByteArray());
                if (message instanceof Template) {
                    template = (Template) message;
                }
            } catch (IOException e) {
                LogUtil2.log(TAG, e.getMessage());
            }
        }
        state.poiDetail.template = template;
        state.poiDetail.uid = contents.getUid();
        state.poiDetail.name = contents.getName();
        state.poiDetail.floorId = contents.getIndoorFloor();
        state.poiDetail.buildingId = contents.getIndoorParentUid();
        state.poiDetail.indoorOverLooking = contents.getIndoorOverLooking();
        state.poiDetail.addr = contents.getAddr();
        state.poiDetail.type = contents.getPoiType();
        state.poiDetail.tel = contents.getTel();
        state.poiDetail.cityId = cityId;
        // Entry coordinates are decoded through PBConvertUtil, as in address mode.
        state.poiDetail.geo = PBConvertUtil.decryptPoint(contents.getGeo());
        state.poiDetail.poi_type_text = contents.getPoiTypeText();
        state.poiDetail.viewType = contents.getViewType();
        state.poiDetail.newCatelogId = contents.getNewCatalogId();

        // Head icon, service tag and standard tags are set only when the message carries them,
        // leaving the new detail's defaults otherwise.
        if (contents.hasHeadIcon() && null != contents.getHeadIcon()) {
            state.poiDetail.headIcon = new PoiDetailInfo.HeadIcon();
            state.poiDetail.headIcon.url = contents.getHeadIcon().getUrl();
            state.poiDetail.headIcon.type = contents.getHeadIcon().getType();
            state.poiDetail.headIcon.pid = contents.getHeadIcon().getPid();
            state.poiDetail.headIcon.links = contents.getHeadIcon().getLinks();
        }

        if (contents.hasServiceTag()) {
            state.poiDetail.serviceTag = contents.getServiceTag();
        }

        if (contents.hasStdTag()) {
            state.poiDetail.stdTag = contents.getStdTag();
        }

        if (contents.hasStdTagId()) {
            state.poiDetail.stdTagId = contents.getStdTagId();
        }

        // Pano and view type are written to state directly rather than to poiDetail.
        state.indoorPano = contents.getIndoorPano();
        state.pano = contents.getPano();
        state.viewType = contents.getViewType();
        // Rating, price, image, booking, queue, comment and movie fields are read only when the
        // entry has detail info; srcName and the flags still need the ext part.
        if (contents.getExt() != null && contents.getExt().getDetailInfo() != null) {
            if (contents.getExt().hasDetailInfo()) {
                state.imageUrl = contents.getExt().getDetailInfo().getImage();
                state.overallRating = contents.getExt().getDetailInfo().getOverallRating();
                state.priceText = contents.getExt().getDetailInfo().getPriceText();
                state.price = contents.getExt().getDetailInfo().getPrice();
                state.poiDetail.isScopeRouteCommand = contents.getExt().getDetailInfo().getGuide();
                // Booking info becomes a JSON string with optional "tel" and "web" objects, each
                // holding "title" and "content". A book info with neither part gives "{}". A
                // JSONException leaves bookInfo unchanged.
                if (contents.getExt().getDetailInfo().hasBookInfo()) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        if (contents.getExt().getDetailInfo().getBookInfo().hasTel()) {
                            JSONObject tel = new JSONObject();
                            tel.put("title", contents.getExt().getDetailInfo().getBookInfo().getTel().getTitle());
                            tel.put("content", contents.getExt().getDetailInfo().getBookInfo().getTel().getContent());
                            jsonObject.put("tel", tel);
                        }
                        if (contents.getExt().getDetailInfo().getBookInfo().hasWeb()) {
                            JSONObject web = new JSONObject();
                            web.put("title", contents.getExt().getDetailInfo().getBookInfo().getWeb().getTitle());
                            web.put("content", contents.getExt().getDetailInfo().getBookInfo().getWeb().getContent());
                            jsonObject.put("web", web);
                        }

                        state.bookInfo = jsonObject.toString();
                    } catch (JSONException e) {
                        LogUtil2.log(TAG, e.getMessage());
                    }
                }

                PoiResult.Contents.Ext.DetailInfo detailInfo = contents.getExt().getDetailInfo();
                // isOk is true only when the field is present and above 0; thirdFrom and thirdId
                // are copied only when present.
                if (detailInfo.hasMeishipaihao()) {
                    PoiDetailInfo.CaterQueueInfo caterQueueInfo = state.poiDetail.new CaterQueueInfo();
                    caterQueueInfo.isOk = detailInfo.getMeishipaihao().hasIsOk()
                            && detailInfo.getMeishipaihao().getIsOk() > 0;
                    if (detailInfo.getMeishipaihao().hasMain()) {
                        if (detailInfo.getMeishipaihao().getMain().hasThirdFrom()) {
                            caterQueueInfo.thirdFrom = detailInfo.getMeishipaihao().getMain().getThirdFrom();
                        }
                        if (detailInfo.getMeishipaihao().getMain().hasThirdId()) {
                            caterQueueInfo.thirdId = detailInfo.getMeishipaihao().getMain().getThirdId();
                        }
                    }
                    state.poiDetail.caterQueueInfo = caterQueueInfo;
                }

                // An empty comment count leaves commentNum unchanged, and a non-numeric one sets
                // it to 0.
                String commentNumStr = contents.getExt().getDetailInfo().getCommentNum();
                if (!TextUtils.isEmpty(commentNumStr)) {
                    try {
                        state.commentNum = Integer.valueOf(commentNumStr);
                    } catch (NumberFormatException e) {
                        state.commentNum = 0;
                        LogUtil2.log(TAG, e.getMessage());
                    }
                }
                state.wiseFullroom = contents.getExt().getDetailInfo().getWiseFullroom();
                // The integer count is stored as text, so an absent count becomes "0" rather than
                // null.
                state.movieFilmCount = Integer.toString(contents.getExt().getDetailInfo().getMovieFilmCount());

            }
            // srcName must be set before applyContentsExt, whose flag rules compare against it.
            state.srcName = contents.getExt().getSrcName();
            if (state.srcName == null) {
                state.srcName = "";
            }
            applyContentsExt(state, contents);
        }
    }

    // 计算当前poi在所有页结果中的全局位置
    public static int getAbsoluteIndex(PoiViewState state) {
        if (state == null) {
            return 0;
        }

        if (state.poiResultList == null) {
            return 0;
        }

        int idx = 0;
        PoiResult pr = null;
        for (int i = 0; i < state.pbDataListPageIndex; i++) {
            if (i < state.poiResultList.size()) {
                pr = state.poiResultList.get(i);
                if (pr != null) {
                    idx += pr.getContentsCount();
                }
            }
        }

        idx += state.poiIndex;

        return idx;
    }

    /**
     * The inverse of getAbsoluteIndex: it subtracts the entry counts of the pages before index
     * from the global poiIndex. For example, page sizes [10, 8, 10], poiIndex 22 and index 2 give
     * 22 - 10 - 8 = 4. index must not exceed the list size, because each earlier page is fetched
     * by position. A null list gives 0.
     */
    public static int getIndexInPage(PoiViewState state, int index) {
        int idx;
        idx = state.poiIndex;

        if (state == null) {
            return 0;
        }

        if (state.poiResultList == null) {
            return 0;
        }

        PoiResult pr = null;
        for (int i = 0; i < index; i++) {
            pr = state.poiResultList.get(i);
            if (pr != null) {
                idx -= pr.getContentsCount();
            }
        }

        return idx;
    }

    /**
     * Flattens every page and keeps only entries whose poiType equals TYPE_POI_BUS (2) or
     * TYPE_POI_HOTEL (4), in page order. Null pages, empty pages and null entries are skipped, and
     * a missing list gives an empty result rather than null.
     */
    public static List<PoiResult.Contents> collectPoiContents(PoiViewState state) {
        List<PoiResult.Contents> result = new ArrayList<PoiResult.Contents>();
        if (state == null || state.poiResultList == null || state.poiResultList.size() <= 0) {
            return result;
        }

        for (PoiResult poiResult : state.poiResultList) {
            if (poiResult == null) {
                continue;
            }

            List<PoiResult.Contents> contentsList = poiResult.getContentsList();

            if (contentsList == null || contentsList.size() <= 0) {
                continue;
            }

            for (int i = 0; i < contentsList.size(); i++) {
                PoiResult.Contents contents = contentsList.get(i);
                if (contents == null) {
                    continue;
                }
                if (contents.getPoiType() == TYPE_POI_BUS || contents.getPoiType() == TYPE_POI_HOTEL) {
                    result.add(contents);
                }
            }
        }

        return result;
    }

    /**
     * Finds the first page whose running total of entries exceeds the global poiIndex. For
     * example, sizes [10, 8, 10] with poiIndex 12 give totals 10 and then 18, so page 1. A
     * poiIndex at or beyond the overall total, or a missing list, gives 0, and a null page adds
     * nothing to the total.
     */
    public static int getPageIndexForCurrent(PoiViewState state) {
        int pageResultIndex = 0;
        List<PoiResult.Contents> allPoiContent = new ArrayList<PoiResult.Contents>();
        if (state == null || state.poiResultList == null || state.poiResultList.size() <= 0) {
            return pageResultIndex;
        }
        int poiCount = 0;
        PoiResult proctetPoiRes = null;
        for (int i = 0; i < state.poiResultList.size(); i++) {
            proctetPoiRes = state.poiResultList.get(i);
            if (proctetPoiRes != null) {
                poiCount += proctetPoiRes.getContentsCount();
            }
            if (state.poiIndex < poiCount) {
                pageResultIndex = i;
                break;
            }
        }
        return pageResultIndex;
    }

    /**
     * Combines getPageIndexForCurrent and getIndexInPage to fetch the entry at the global
     * poiIndex. For example, sizes [10, 8, 10] with poiIndex 12 give page 1, offset 12 - 10 = 2,
     * so that page's third entry. It returns null for a missing list, a null page or an offset
     * past the page's end.
     */
    public static PoiResult.Contents getCurrentContents(PoiViewState state) {
        if (state == null || state.poiResultList == null || state.poiResultList.size() <= 0) {
            return null;
        }

        int resultIndex = getPageIndexForCurrent(state);
        if (state.poiResultList.size() > resultIndex) {
            PoiResult poiResult = state.poiResultList.get(resultIndex);
            if (poiResult != null) {
                int poiIndex = getIndexInPage(state, resultIndex);
                if (poiResult.getContentsCount() > poiIndex) {
                    return poiResult.getContents(poiIndex);
                }
            }
        }

        return null;
    }

    /**
     * Builds an HTML hint with the floor name inside a coloured font tag. A null or empty floor
     * gives an empty string. Names longer than 8 characters keep their first 8 followed by "...",
     * so "ABCDEFGHIJ" shows as "ABCDEFGH...".
     */
    public static String buildIndoorSearchHint(String floor) {
        if (TextUtils.isEmpty(floor)) {
            return "";
        } else {
            if (floor.length() > 8) {
                return "支持在<font color=\"#3385ff\">" + floor.substring(0, 8) + "...</font>室内搜";
            }
            return "支持在<font color=\"#3385ff\">" + floor + "</font>室内搜";
        }
    }
}
