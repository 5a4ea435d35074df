/*
 * A mutable holder for one place search result entry, with no methods: callers fill and read the
 * public fields directly. Every field starts at the Java default except arrowAction and
 * isAddrPrecise. The entry keeps its two indexes into the search result, its copied display
 * fields, the raw PoiResult contents entry in poiData, and the show template.
 */
package com.baidu.mapframework.place;

import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.Template;
import com.baidu.platform.comapi.basestruct.Point;

import java.util.List;

/**
 * place 数据源模型
 */
public class PoiItem {

    /**
     * 子结果在Contents中的索引
     */
    public int indexToPoiResultArr;
    /**
     * 在Contents中的索引
     */
    public int indexToPoiResult;

    public int listShow;

    public Point pt;
    public int type;

    /**
     * Starts at -1 rather than 0, so a value a caller sets to 0 can be told apart from one never
     * set.
     */
    public int arrowAction = -1;
    /**
     * *********** 点详情时显示的数据 *******
     */
    public String telephone; //电话
    public String uid;
    public String name; //名字
    public String addr; //地址
    /**
     * Defaults to true, so an address counts as precise unless a caller clears this flag.
     */
    public boolean isAddrPrecise = true;
    public String cityName; //城市
    public String distance; //距离
    public int iconId;  //ICON
    public boolean isFavorite;  //是否已收藏

    public int accFlag;
    public String headway;
    public int rtbusUpdateTime;
    public String startTime;
    public String endTime;
    public String tipIntervent;
    public String tipRtbus;
    public int hasRtbus;
    public int bWanda;
    public int specialVehicle;
    public String floorId;
    public int cityId;
    public String buildingId;
    public int fatherson;
    public PoiResult.Children fathersonInResult;
    public String placeType;
    public String searchFrom;
    /**
     * 服务端返回类型 place or stop
     */
    public String poiTypeText;
    /**
     * 请求place时场景标识
     */
    public int searchType;
    /**
     * 是否存在街心
     */
    public int pano;
    public int totalBuslineNum;
    public String areaName;
    public Template template;
    public PoiResult.Contents.Show mShowTemplet;
    public boolean hasAreaName;
    /**
     * 推荐引导语
     */
    public List<String> recReason;
    /**
     * 筛选后标签
     */
    @Deprecated
    public String rpDes;
    /**
     * 筛选后标签与标题分隔符
     */
    @Deprecated
    public String sepChar;

    public PlaceItem place;

    /**
     * The raw protobuf contents entry, kept alongside the copied fields above; nothing here keeps
     * the two in sync.
     */
    public PoiResult.Contents poiData;

    // 结果所在页的下标
    public int pageIndex;
    public boolean isSubItemOpen;

    public int viewType;

}
