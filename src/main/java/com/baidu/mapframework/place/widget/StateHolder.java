/*
 * A mutable state bag for a place list or suggestion page. Its public fields hold the category,
 * sort, district, subway and distance filter lists and their selection indexes, plus location, map
 * centre, keywords, paging, business and result data. Each filter selection comes in several
 * variants: cur, old, tmp and a second tmp set suffixed 2. By the existing comments, old is the
 * index last used in a server request. There are no methods, so nothing checks that an index fits
 * its list or that the variants agree. Callers copy values among them and must keep them
 * consistent themselves.
 */
package com.baidu.mapframework.place.widget;

import android.os.Bundle;

import com.baidu.entity.pb.PoiResult;
import com.baidu.mapframework.commonlib.date.DateTime;
import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.search.PoiDetailInfo;

import java.util.ArrayList;
import java.util.Map;

public class StateHolder {

    public ArrayList<String> mTypeGroupList;

    public ArrayList<String> mTypeGroupIconList;

    public ArrayList<ArrayList<String>> mTypeChildList;

    public ArrayList<ArrayList<String>> mTypeChildIconList;

    // 保存sug或者点列表页中二级分类当前的item位置
    public int curTypeIndex = 0;
    public int tmpTypeIndex = 0;
    /**
     * Has no initializer, yet still starts at 0 like the explicitly initialized indexes, because
     * int fields default to zero.
     */
    public int tmpTypeIndex2;
    // 保存最近一次请求服务器所使用的一级分类下标
    public int oldTypeIndex = 0;
    public int tmpSortIndex = 0;
    public int oldSortIndex = 0;
    public int curSortIndex = 0;
    public int curTypeOneLevelIndex;
    public int curTypeTwoLevelIndex;
    public int oldTypeOneLevelIndex;
    public int oldTypeTwoLevelIndex;
    public int tmpTypeOneLevelIndex = 0;
    public int tmpTypeTwoLevelIndex = 0;

    public boolean isTypeFilterBtn = false;
    public boolean isSortFilterBtn = false;
    public boolean isScopeFilterBtn = false;
    public boolean isSubwayFilterBtn = false;

    // 保存sug或者点列表页中行政区二级分类当前的item位置
    public ArrayList<String> mScopeGroupList;

    public ArrayList<ArrayList<String>> mScopeChildList;

    public int curScopeOneLevelIndex = 0;// 当前的一级下标位置
    public int oldScopeOneLevelIndex = 0;// 最近一次请求服务器所使用的一级分类下标
    public int curScopeTwoLevelIndex = 0; // 当前的二级下标的位置
    public int oldScopeTwoLevelIndex = 0;
    public int tmpScopeOneLevelIndex = 0;// 缓存一级行政区下标
    public int tmpScopeTwoLevelIndex = 0;// 缓存二级行政区下标

    // 保存sug或者点列表页中地铁分类当前的item位置
    public ArrayList<String> mSubwayGroupList;

    public ArrayList<ArrayList<String>> mSubwayChildList;

    public int oldSubwayOneLevelIndex = 0;// 最近一次请求服务器所使用的一级分类下标
    public int oldSubwayTwoLevelIndex = 0;

    public int tmpSubwayOneLevelIndex = 0;// 缓存一级地铁下标
    public int tmpSubwayTwoLevelIndex = 0;// 缓存二级地铁下标
    public int tmpTypeOneLevelIndex2;
    public int tmpTypeTwoLevelIndex2;
    public int tmpSortIndex2;
    public int tmpScopeOneLevelIndex2;
    public int tmpScopeTwoLevelIndex2;
    public int tmpSubwayOneLevelIndex2;
    public int tmpSubwayTwoLevelIndex2;
    public int tmpDistanceIndex2;
    public int tmpDistanceIndex;
    public int curDistanceIndex;

    public int oldDistanceIndex;
    public String originKey;

    // 经纬度
    public int locX;
    public int locY;

    // 记录中心点经纬度
    public int centerX;
    public int centerY;

    public int orgCenterX;
    public int orgCenterY;

    public int curFourceIndex;
    public String curKey;
    public String curTypeValue;
    public String curTypeKey;
    public String sortWord;
    public String curRuleValue;
    public String curOrderValue;
    public String curDistanceValue;
    /**
     * The explicit null matches the default. Code that reads tmpWord or oldTmpWord must still
     * handle null, since nothing here assigns them.
     */
    public String tmpWord = null;// key 值
    public String oldTmpWord = null;// 最近一次使用的key值
    public String typeWord;

    // 记录byte数组
    public byte[] pbData;
    /**
     * Starts as an empty string rather than null, so it can be compared or concatenated before
     * anything assigns it.
     */
    public String strNearbyType = "";
    /**
     * The only boolean flag in this class that defaults to true. Spinner filtering counts as
     * enabled until a caller clears it.
     */
    public boolean isEnableSpinnerFilter = true;
    public boolean isCheckboxFilterBtn = false;
    public boolean isAccFlags;
    private boolean isUnusedFlagOne = false;
    private boolean isUnusedFlagTwo = false;
    public boolean isAddr;
    public boolean isForceSearch;
    public boolean isMapBoundSearch;
    public boolean isNearBySearch;

    // 当前网络请求历史条数的大小
    public int curCount;

    public Bundle tmpBundle;

    public Bundle extBundle;

    public int pageIndex;

    public int poiIndex;
    public PoiResult poiResult;
    public int poiResultIndex;

    // for pb biz begin
    public String bussinessId;
    public String bussinessType;
    public String bussinessWord;
    public String placeType;
    public String tmpBusinessName;

    public PoiDetailInfo poiDetail;
    public MapBound curSubwayBound;

    /**
     * These explicit initial values, false here and null for the reservation times below, match
     * the Java defaults.
     */
    public boolean isFromPb = false;

    public Bundle searchBundle;

    public DateTime reserverStart = null;
    public DateTime reserverEnd = null;

    public String spinnerFilterType;
    public boolean isHasSpinnerFilter = false;
    public boolean isFromSdk;
    public PageScrollStatus pageStatus;
    public String tmpDistrictName;
    public boolean isAccShowed;

    public boolean isHasSubPoi = false;
    public boolean isHasSpecialSubPoi = false;

    /**
     * when search nearby for route plan, poi need this param
     */
    public int radius;

    public int resultType;

    /**
     * InfoSearch priority
     */
    public int firstPoiType = 0;

    public int totalPoi;

    /**
     * The only int field here that starts at -1; every other int field starts at 0, either by
     * default or explicitly.
     */
    public int ltableSubType = -1;

    // for old search
    public String searchFrom = "";

    /**
     * 保存扩展外部标参数
     */
    public Map<String, Object> indoorParam;
}
