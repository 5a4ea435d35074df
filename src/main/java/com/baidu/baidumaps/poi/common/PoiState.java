/*
 * Holds the state of the POI detail, list and overview pages as public mutable fields, with no
 * methods. Pages and helpers read and write these fields directly.
 * FavoriteRecorder.recordPoiHistory reads poiDetail, hasPoiResult, poiResult and poiIndex to build
 * a history entry. Most fields start at Java defaults (null, 0, false). The exceptions are
 * isRefreshing true, pageType 2, the empty lists, and the strings that start as "" instead of
 * null.
 */
package com.baidu.baidumaps.poi.common;

import android.os.Bundle;

import com.baidu.entity.pb.Inf;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.Template;
import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.search.AddrResult;
import com.baidu.platform.comapi.search.BusDetailResult;
import com.baidu.platform.comapi.search.PoiDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * poi状态类
 * 放置poi详情、poi列表、poi总览所有的状态字段
 */
public class PoiState {

    /**
     * Address and bus detail results are kept alongside the POI results. Nothing in this class
     * ties them together.
     */
    public AddrResult addrResult;
    public BusDetailResult busDetailResult;
    public List<PoiResult> poiResultList;
    public int singleIndex;
    /**
     * Index into poiResult's contents. recordPoiHistory checks it against getContentsCount before
     * reading an item.
     */
    public int poiIndex;
    /**
     * Starts true, unlike most boolean flags here.
     */
    public boolean isRefreshing = true;
    public boolean isAddr;
    /** 地址是否精确 */
    public boolean isAddrPrecise;
    public String addressText;
    /**
     * Starts at 2 rather than 0.
     */
    public int pageType = 2;

    public List<String> tagList;
    public boolean isMultiPage;
    public int resultCount;
    public String tagText;

    public boolean isExpanded;
    public boolean isCollapsed;

    public ArrayList<String> historyKeywords;
    public int tab;
    public boolean isShowingList = false;
    public boolean isShowingMap;

    public boolean isNetworkError;

    /**
     * extBundle and extraBundle are two separate fields. Setting one does not affect the other.
     */
    public Bundle extBundle;

    public Inf infoData;
    public String jsonData;
    /**
     * Raw bytes as given. This class does not parse them, so readers must check for null.
     */
    public byte[] pbData;
    /**
     * Starts as "" rather than null.
     */
    public String mPhotoList = "";
    public String placeType;
    public boolean isFromHistory;
    public String streetId;
    public boolean isSubPoiSearch;

    public int pano;
    public int bWanda;
    public int locX;
    public int locY;
    public String qid;
    public boolean isAccFlags;
    public String extendParam;
    public String indoorPano;
    public Bundle extraBundle;

    public int centerX;
    public int centerY;
    public int level;
    public boolean isRouteSearch;
    /**
     * Explicitly null until detail bytes are stored.
     */
    public byte[] pbDetailData = null;
    public boolean isDetailLoaded;

    public boolean hasMore;
    public int pageIndex;
    public boolean isLoading;
    public boolean isFirstPage;
    /**
     * Created empty with the object, so it is non-null unless a caller replaces it.
     */
    public List<PoiResult.Contents> contentsList = new ArrayList<>();
    public Template template;

    public boolean hasDetail;

    public String uid;
    public String cityName;
    /**
     * recordPoiHistory needs both this field non-null and hasPoiResult true. Setting only one of
     * them means nothing is recorded.
     */
    public PoiResult poiResult;

    /**
     * Starts false.
     */
    public boolean isMapLocked = false;
    public MapStatus mapStatus;
    public int zoomLevel;
    public int mapRotation;
    /**
     * recordPoiHistory reads name, uid and poi_type_text from this object. A null here means no
     * history entry is written.
     */
    public PoiDetailInfo poiDetail;
    public int detailIndex;
    public String mapTitle;
    public String mapSubtitle;
    /**
     * These counts and zoom bounds start at 0 until a page assigns them.
     */
    public int subPoiCount = 0;
    public float mapScale;
    public String priceText;
    public int viewType;
    public int minLevel = 0;
    public int maxLevel = 0;

    public String overallRating;
    public int nodeType;
    public String poiTypeText;

    public int errorCode;

    /**
     * Must be set together with poiResult; see the check in recordPoiHistory.
     */
    public boolean hasPoiResult;
    public String imageUrl;
    public boolean isOffline;
    public boolean isRecommend;

    public String resultQuery;
    public int searchType;
    public String shareText;
    public String price;

    public boolean isFromSdk;
    public String searchFrom;
    /**
     * stdTag, fromSource and stdTagId start as "", so callers can concatenate them without a null
     * check.
     */
    public String stdTag = "";
    public boolean isPoiChildFocus;
    public String ldata;
    public String originalQuery;
    public String mPoiName;

    public int rank;
    public String bussinessId;
    public String bussinessType;
    public String priceRange;
    public String phoneNumber;
    public String website;
    public String subway;

    public String favKey;

    public String fromSource = "";
    public String subtitle;
    public String category;
    public boolean isVisible;

    public int listPosition;

    public String shareUrl;
    public String stdTagId = "";

    public String title;
    public String address;
    public boolean isFavorite;

    public String seId;

    public boolean containTop;

    public PageScrollStatus pageScrollStatus;

    public boolean isScrolling = false;
    public int scrollOffset;

    public String floorId;
    public boolean isHasSpecialSubPoi = false;
    public int totalCount;
    public int pageCount;
    public int selectedIndex;
    public int currentIndex;
    public int resultType;
    public int dataType;
    public int cardHeight;
    public int topMargin;
    public boolean isDataReady;
    public boolean isFullScreen;
    public boolean isRefreshed;

    // What PoiDetailHelper reads from the page's bundle and the results (its callers' fields).
    public String srcName;
    public String searchKey;
    public String fromPage;
    public String strategy;
    public String recommendFlag;
    public String poiDmpStatus;
    public String adsBusinessInfo;
    public String backPoiUid;
    public String favPoiName;
    public String resultData;
    public String bookInfo;
    public String wiseFullroom;
    public String movieFilmCount;
    public ArrayList<String> flagList;
    public ArrayList<String> pbDataList;
    /**
     * Created empty, like contentsList, and kept as a separate list.
     */
    public List<PoiResult.Contents> addrContentsList = new ArrayList<>();
    public int commentNum;
    public int fromFav;
    public int fromFavList;
    public int haveFav;
    public int indoorPoi;
    public int myMap;
    public int layerId;
    public int offline;
    public int detailSource;
    public int poiChildIndex;
    public int pbDataListPageIndex;
    public int backPoiIndex;
    public int backSearchType;
    public float geoZ;
    public boolean accClickMoreShow;
    public boolean isFromOpenApi;
    public boolean isFromComEntity;
    public boolean isFromSearchBox;
    public boolean isFromTravel;
    public boolean isFromMap;
    public boolean isFromGeo;
    public boolean isFromPb;
    public boolean isFromDetailPage;
    public boolean isPoiList;
    public boolean isNearbySearch;
    public boolean isDirectAreaSearch;
    public boolean isPoiDynamic;
    public boolean isSearchAddr;
    public boolean isBackEnable;
    public boolean isBackFromSearch;
    public boolean isBackFromPb;
    public boolean isSinglePoi;
    public boolean isSingleResult;
    public boolean isHandleAddr;
    public boolean isMyLoc;
    // What PoiDetailMapController reads.
    public boolean isShareEnabled;
    public boolean isEmpty;
}
