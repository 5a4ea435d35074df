/*
 * Mutable holder of POI page state, covering view flags, search results, selection and paging
 * indices, and display text. All fields are public and there are no methods, so other classes read
 * and write the fields directly. SearchHistoryRecorder.recordPoiSearch reads poiDetail,
 * isDetailShown, poiResult and contentIndex from it. Most fields start at Java defaults (0, false,
 * null), and only a few have initializers.
 */
package com.baidu.baidumaps.poi.detail;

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

public class PoiViewState {
    public int pageType;
    public int viewType;
    public int layerType;
    public int tabIndex;
    public int listPosition;
    public int scrollOffset;
    public PageScrollStatus scrollStatus;

    /**
     * recordPoiSearch writes history only when this is true and both poiDetail and poiResult are
     * set.
     */
    public boolean isDetailShown;
    public boolean isFolded;
    public boolean isAddrShown;
    /**
     * Starts true, unlike every other flag here.
     */
    public boolean isVisible = true;
    public boolean isExpanded;
    public boolean isReady;
    public boolean isSelected;
    public boolean isChecked;
    public boolean isHighlighted;

    public boolean isLoading;
    public boolean isRequesting;
    public boolean isAnimating;
    public boolean isError;
    public int errorCode;
    public boolean isEmpty;
    public boolean isPending;
    public boolean isCached;
    public boolean isFromCache;
    public boolean isFromMap;

    /**
     * Its option must be present with the op gel flag false for recordPoiSearch to record
     * anything.
     */
    public PoiResult poiResult;
    /** The result type the place came from (e.g. 11 search, 21 nearby search). */
    public int sourceType;
    /**
     * Supplies the name, poi_type_text and uid used for a search history entry.
     */
    public PoiDetailInfo poiDetail;
    public int selectedIndex;
    public int resultIndex;

    public int pageNumber;
    public int totalPages;
    /**
     * Indexes poiResult's contents; at or past the contents count, no type text or area name is
     * taken, and only the detail name is recorded.
     */
    public int contentIndex;
    public int totalCount;
    /**
     * Starts null, unlike contentsList.
     */
    public List<PoiResult> poiResults;
    public String keyword;
    public String searchKey;

    public boolean isCollected;
    public boolean isNavigable;

    public boolean isMarked;
    public boolean isDirty;

    public float ratio;
    public boolean isShowing;
    public boolean isLastPage;
    public boolean isFirstPage;
    /**
     * Starts at 2 rather than 0.
     */
    public int filterType = 2;
    /**
     * Starts as an empty list, so it is non-null until reassigned.
     */
    public List<PoiResult.Contents> contentsList = new ArrayList<>();
    public BusDetailResult busDetail;
    public boolean isOpen;
    public String label;
    public String shortName;
    public String rawName;
    public int iconRes;

    public int rank;

    public int lastIndex;
    public int nextIndex;
    public int flags;

    public Bundle extras;

    public String tag;
    public String uid;
    public String title;
    public String description;
    public String text;
    public String categoryName;
    public String address;
    public String phone;
    public String website;
    public int sortType;
    public int typeCode;
    public boolean isSticky;

    /**
     * These four hint strings start empty rather than null.
     */
    public String hint = "";
    public String placeholder = "";
    public String errorHint = "";
    public String emptyHint = "";

    public String queryText;
    /**
     * Null until assigned.
     */
    public ArrayList<String> suggestions;
    public String labelText;
    public int maxResults;
    public int searchRadius;
    public int retryCount;
    public int offset;

    public MapStatus mapStatus;
    public int mapLevel;
    public int zoomLevel;
    public boolean isRouteReady;

    public int sortOrder;
    public int distance;
    public int width;
    public int height;
    public String linkUrl;
    public String imageUrl;
    public String fullName;
    public String source;
    public int resultCount;
    public String shortAddress;

    public Template template;
    public boolean isTraffic;
    public String poiName;
    public String districtName;
    public AddrResult addrResult;

    public String prefix;
    public String suffix;
    public Inf info;
    public String subtitle;
    public int totalResults;

    public String areaName;
    /**
     * Both arrays are null until assigned.
     */
    public byte[] buffer;
    public byte[] rawData;
    public Bundle savedState;
    public String detailText;

    public int tabIndex1;
    public String sourceName;
    public String brandName;
    public boolean isMore;
    public String tagText;
    public List<String> tagList;
    public String selectorText;
    public String cityName;

    public String cityCode;
    public String stateText;
    public String remark;
    public String shareText;
    public boolean isSilent;
    public boolean isFromNewNav;
}
