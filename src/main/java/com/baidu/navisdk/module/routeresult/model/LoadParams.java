/*
 * Carries the parameters handed to the route result page when it is loaded. Most settings come as
 * a pair: an isContainsX boolean placed beside the value it flags. This lets a false, 0 or null
 * value be told apart from a value that was never supplied. isArriveDest, routeIndex and
 * isBackPageLandscape have no such flag. routeIndex starts at -1, which is outside the documented
 * range of 0 to n. The class has no logic beyond its field defaults and toString.
 */
package com.baidu.navisdk.module.routeresult.model;

/**
 * 载入引导页面的参数设置
 */
public class LoadParams {

    /**
     * 规划入口类型
     */
    public boolean isContainsEntry;
    /**
     * 4 is what callers read when no entry was set. Whether it applies depends on isContainsEntry.
     */
    public int entry = 4;

    /**
     * 偏好
     */
    public boolean isContainsPrefer;
    /**
     * The default preference is 0, paired with isContainsPrefer.
     */
    public int prefer = 0;

    /**
     * 外部应用调起类型，ext_source
     */
    public boolean isContainsExtSrc;
    /**
     * This stays null unless it is assigned. toString prints it in single quotes, so null shows as
     * 'null'.
     */
    public String extSrc;

    /**
     * 从高速、沿途搜、终点引导,地图画装饰点等跳转回来
     */
    public boolean isContainsBackFromProNav;
    public boolean isBackFromProNav;

    /**
     * 从轻导航跳转回来
     */
    public boolean isContainsBackFromLightNav;
    public boolean isBackFromLightNav;

    /**
     * 从模拟导航跳转回来
     */
    public boolean isContainsBackFromFakeNav;
    public boolean isBackFromFakeNav;

    /**
     * 来自于选点
     */
    public boolean isContainsBackFromSelectPoint;
    public boolean isBackFromSelectPoint;

    /**
     * 从收藏夹跳转回来
     */
    public boolean isContainsBackFromFavoritePage;
    public boolean isBackFromFavoritePage;

    /**
     * 从其他页面跳转回来
     */
    public boolean isContainsBackFromOther;
    public boolean isBackFromOther;

    /**
     * 检索跳转返回参数：needRefresh ：是否需要刷新算路结果
     */
    public boolean isContainsNeedRefresh;
    /**
     * The explicit false on this field and on isHasUpdate and isHasRouteResult matches Java's
     * default for booleans. Only the matching isContains flag shows whether the value was actually
     * passed.
     */
    public boolean isNeedRefresh = false;
    /**
     * 检索跳转返回参数：hasUpdate ：终点是否有更新
     */
    public boolean isContainsHasUpdate;
    public boolean isHasUpdate = false;
    /**
     * 检索跳转返回参数：hasRouteResult ：是否有算路结果
     */
    public boolean isContainsHasRouteResult;
    public boolean isHasRouteResult = false;

    /**
     * 是否来自于语音导航
     */
    public boolean isContainsFromVoice;
    public boolean isFromVoice;

    /**
     * 检索跳转返回参数：
     * 标记是否是唤醒返回+途经点刚添加到1个：刷新结果+展开底部列表
     */
    public boolean isContainsBackFromNavResult;
    /**
     * Unlike most flag pairs, this value is initialized explicitly to false.
     */
    public boolean isBackFromNavResult = false;

    /**
     * 是否已经规划到终点，如果规划到终点，其他页面返回的时候会停留在路线结果页，就不再重新规划了
     */
    public boolean isArriveDest = false;

    /**
     * 外部应用:选中第几条路，默认普通路径服务实现
     * <p>
     * 0 表示普通路径规划，1-n 表示选中第1-n 条
     */
    public int routeIndex = -1;

    /**
     * 是否从百度地图跳转到导航
     */
    public boolean isContainsPoiFromBaiduMap;
    /**
     * The Baidu Map source flag has no explicit initializer, so both fields default to false.
     */
    public boolean isPoiFromBaiduMap;

    /**
     * The location fields (cityName, cityId, pointX, pointY, name) each carry their own isContains
     * flag. Their defaults are null for the strings and 0 for the numbers.
     */
    public boolean isContainsCityName;
    public String cityName;

    public boolean isContainsCityId;
    public int cityId;

    public boolean isContainsPointX;
    public double pointX;

    public boolean isContainsPointY;
    public double pointY;

    public boolean isContainsName;
    public String name;

    /**
     * 组件方调启的时候，不同线路的唯一标识，算路失败的时候需要通过setRouteUniqId()获取
     * 这个routeUniqId
     */
    public boolean isContainsRouteUniqId;
    /**
     * routeUniqId stays null until a caller assigns it, so isContainsRouteUniqId is what tells an
     * absent id from a set one.
     */
    public String routeUniqId;

    /**
     * This field has no isContains flag and is the only field toString leaves out.
     */
    public boolean isBackPageLandscape = false;

    @Override
    public String toString() {
        // Every field except isBackPageLandscape is concatenated in declaration order. Only extSrc
        // is wrapped in quotes.
        return "LoadParams{" +
                "isContainsEntry=" + isContainsEntry +
                ", entry=" + entry +
                ", isContainsPrefer=" + isContainsPrefer +
                ", prefer=" + prefer +
                ", isContainsExtSrc=" + isContainsExtSrc +
                ", extSrc='" + extSrc + '\'' +
                ", isContainsBackFromProNav=" + isContainsBackFromProNav +
                ", isBackFromProNav=" + isBackFromProNav +
                ", isContainsBackFromLightNav=" + isContainsBackFromLightNav +
                ", isBackFromLightNav=" + isBackFromLightNav +
                ", isContainsBackFromFakeNav=" + isContainsBackFromFakeNav +
                ", isBackFromFakeNav=" + isBackFromFakeNav +
                ", isContainsBackFromSelectPoint=" + isContainsBackFromSelectPoint +
                ", isBackFromSelectPoint=" + isBackFromSelectPoint +
                ", isContainsBackFromFavoritePage=" + isContainsBackFromFavoritePage +
                ", isBackFromFavoritePage=" + isBackFromFavoritePage +
                ", isContainsBackFromOther=" + isContainsBackFromOther +
                ", isBackFromOther=" + isBackFromOther +
                ", isContainsNeedRefresh=" + isContainsNeedRefresh +
                ", isNeedRefresh=" + isNeedRefresh +
                ", isContainsHasUpdate=" + isContainsHasUpdate +
                ", isHasUpdate=" + isHasUpdate +
                ", isContainsHasRouteResult=" + isContainsHasRouteResult +
                ", isHasRouteResult=" + isHasRouteResult +
                ", isContainsFromVoice=" + isContainsFromVoice +
                ", isFromVoice=" + isFromVoice +
                ", isContainsBackFromNavResult=" + isContainsBackFromNavResult +
                ", isBackFromNavResult=" + isBackFromNavResult +
                ", isArriveDest=" + isArriveDest +
                ", routeIndex=" + routeIndex +
                ", isContainsPoiFromBaiduMap=" + isContainsPoiFromBaiduMap +
                ", isPoiFromBaiduMap=" + isPoiFromBaiduMap +
                ", isContainsCityName=" + isContainsCityName +
                ", cityName=" + cityName +
                ", isContainsCityId=" + isContainsCityId +
                ", cityId=" + cityId +
                ", isContainsPointX=" + isContainsPointX +
                ", pointX=" + pointX +
                ", isContainsPointY=" + isContainsPointY +
                ", pointY=" + pointY +
                ", isContainsName=" + isContainsName +
                ", name=" + name +
                ", isContainsRouteUniqId=" + isContainsRouteUniqId +
                ", routeUniqId=" + routeUniqId +
                '}';
    }
}
