/*
 * Groups the integer codes a UGC report carries into nested interfaces: the triggering business
 * entry, device type, login requirement, the terminal page the report came from, and the
 * supplementary detail type. The codes within each interface are distinct. Each interface starts
 * its own numbering, so a value only has meaning together with its interface.
 */
package com.baidu.navisdk.module.ugc.utils;

/**
 * 导航UGC上报常量
 */
public class UgcReportConstant {

    /**
     * The private constructor blocks instances, because the constants are reached only through the
     * interfaces.
     */
    private UgcReportConstant() {

    }

    /**
     * 业务触发Id
     */
    public interface BusinessTrigger {
        /**
         * 通过地图入口上报
         */
        int MAP_REPORT = 0x08;
        /**
         * 通过路线结果入口上报
         */
        int ROUTE_RESULT_REPORT = 0x09;

        /**
         * 导航中地图页面手势上报
         */
        int NAVIGATING_REPORT = 0x01;
        /**
         * 导航中语音上报
         */
        int NAVIGATING_VOICE_REPORT = 0x1E;
        /**
         * 导航异常拥堵上报入口
         */
        int NAVIGATING_ABNORMAL_JAM_REPORT = 0x14;

        /**
         * 导航中详情评论
         */
        int NAVIGATING_DETAIL_COMMENT = 0x15;
        /**
         * 地图详情评论
         */
        int MAP_DETAIL_COMMENT = 28;
        /**
         * 路线结果页详情评论
         */
        int ROUTE_RESULT_DETAIL_COMMENT = 29;
        /**
         * 补充详情上报
         */
        int MAP_REPLENISH_DETAILS_REPORT = 31;
        /**
         * Replenish-detail triggers take consecutive values from 31 to 34, one per entry page, and
         * sit right before 35.
         */
        int NAVIGATING_REPLENISH_DETAILS_REPORT = 32;
        int LIGHT_REPLENISH_DETAILS_REPORT = 33;
        int ROUTE_RESULT_REPLENISH_DETAILS_REPORT = 34;
        /**
         * trip路况纠错的补充详情页上报
         */
        int FUTURE_TRIP_DETAIL_COMMENT = 35;

        /**
         * 导航完成页补充信息
         */
        int NAVI_FINISH_SUPPLEMENT_DETAIL_REPORT = 11;

        /**
         * Hex and decimal literals are mixed here: 0x14 is 20, 0x15 is 21 and 0x1E is 30. None of
         * them clashes with 4, 11 or 28 to 35.
         */
        int NAVI_FINISH_ROUTE_REPORT = 4;
    }

    /**
     * 设备类型
     */
    public interface DeviceType {
        int ANDROID = 0;
        int IOS = 1;
    }

    /**
     * A value of 0 lets a report go ahead without login, and 1 requires it.
     */
    public interface ForceLogin {
        int OPTIONAL_LOGIN = 0;
        int MUST_LOGIN = 1;

    }

    /**
     * 终端来源
     */
    public interface ReportCominFrom {
        /**
         * 主页地图上报
         */
        int MAP = 1;
        /**
         * 导航中(行车界面)上报
         */
        int NAVIGATING = 2;
        /**
         * 轻导航界面上报
         */
        int LIGHT_NAVIGATION = 3;
        /**
         * 路径规划结果页上报
         */
        int ROUTE_RESULT = 4;
        /**
         * 导航状态结算页上报
         */
        int NAVI_RESULT = 5;

        /**
         * 蚂蚁爱车的上报来源
         */
        int MAYI = 6;

    }

    /**
     * 补充详情类型
     */
    public interface ReplenishDetailsType {
        /**
         * 通过补充信息，输入上报页
         */
        int REPOTER = 0;
        /**
         * 通过补充信息，输入沿途通行
         */
        int PASSER = 1;
    }
}
