/*
 * Integer page-type codes and bundle keys that page callers pass to BNPageManager.jumpTo.
 * TYPE_NONE (0) means no previous page has been recorded. The nested interfaces group the keys for
 * route guide parameters and the source codes for entering professional navigation.
 */
package com.baidu.navisdk.module.page;

public interface BNPageConst {

    /** 本地路径解析引导页key */
    String PAGE_ROUTE_RESULT = "route_result";

    /**
     * 普通算路引导页面
     */
    int TYPE_ROUTE_GUIDE = 1;
    /**
     * 带计算中的引导页面
     */
    int TYPE_LIGHT_NAVI = 2;
    /**
     * 巡航
     */
    int TYPE_CRUISE = 3;
    /**
     * 终点选点
     */
    int TYPE_NAVI_RESULT = 4;
    /**
     * 选点页面
     */
    int TYPE_SELECT_POINT = 5;
    /**
     * 上报页面
     */
    int TYPE_ROUTE_REPORT = 6;
    /**
     * 全览分段移动详情页面
     */
    int TYPE_ROUTE_DETAIL_SEGMENT = 7;
    /**
     * 视频录制页面
     */
    int TYPE_VIDEO_RECORD_ACTIVITY = 8;
    /**
     * 视频播放页面
     */
    int TYPE_VIDEO_PLAY_ACTIVITY = 9;
    /**
     * 算路页面设置页面
     */
    int TYPE_ROUTE_RESULT_NAVI_SETTING_PAGE = 10;
    /**
     * 算路页面area页面
     */
    int TYPE_ROUTE_RESULT_SCENE = 11;
    /**
     * 收藏页面
     */
    int TYPE_FAVORITE_PAGE = 12;

    /**
     * 未设置的back页面
     */
    int TYPE_NONE = 0;


    /**
     * Keys for the Bundle given to the route guide page; USER_ACTION carries a time that tells a
     * lift from a tap.
     */
    interface RouteGuidePageKey {
        /**
         * 用户行为时间，用于区分抬手还是点击
         */
        String USER_ACTION = "userAction";

        /**
         * 用于动画执行
         */
        String HAS_SHOW_ANIMATION = "hasShowAnimation";

        /**
         * 是否多路线
         */
        String MRSL = "mrsl";

        /**
         * 进入引导的场景：算路，轻导航，模拟导航
         */
        String ENTRY = "entry";

    }


    /**
     * Codes for where professional navigation was entered from; no constant takes 2, and the
     * exception flow uses 99.
     */
    interface EnterProNaviSource {
        /**
         * 未指定
         */
        int ENTER_FROM_OTHER = 0;

        /**
         * 算路页面
         */
        int ENTER_FROM_ROUTE_RESULT = 1;

        /**
         * 轻导航
         */
        int ENTER_FROM_LIGHT_NAVI = 3;

        /**
         * poi详情页
         */
        int ENTER_FROM_POI_DETAILS = 4;

        /**
         * 小度
         */
        int ENTER_FROM_XIAODU = 5;

        /**
         * 外接端
         */
        int ENTER_FROM_OPENAPI = 6;

        /**
         * 近距离
         */
        int ENTER_FROM_DESTSHORT = 7;

        /**
         * 崩溃流程
         */
        int ENTER_FROM_CRASH = 8;

        /**
         * 异常流程
         */
        int ENTER_FROM_EXCEPTION = 99;
    }
}
