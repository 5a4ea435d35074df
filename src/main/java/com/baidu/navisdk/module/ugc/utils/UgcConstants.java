/*
 * Holds UGC module log tag strings and interaction scene codes in nested interfaces, so callers
 * write UgcConstants.UgcTag.X or UgcConstants.Scene.X. The class keeps only these names and never
 * stores state.
 */
package com.baidu.navisdk.module.ugc.utils;

/**
 * ugc模块常量
 */
public class UgcConstants {

    /**
     * The private constructor blocks instances, since every member lives in the nested interfaces.
     */
    private UgcConstants() {
    }

    /**
     * ugc模块打印日志标签
     */
    public interface UgcTag {
        /**
         * 导航UGC上报模块打印日志标签
         */
        String UGC_REPORT = "UgcModule_UgcReport";
        /**
         * Every tag starts with UgcModule_, so filtering log output by that prefix catches the
         * whole module.
         */
        String CLOUD_CONFIG = "UgcModule_CloudConfig";
        String EXTERNAL = "UgcModule_External";
        //事件详情页
        String DETAILS = "UgcModule_EventDetails";
        String DETAILS_HTTP = "UgcModule_EventDetailsHttp";
        String FIXED_DETAILS = "UgcModule_FixedEventDetails";
        String TAGS = "UgcModule_Tags";
        String OTHERS = "UgcModule_Others";
        String TRAFFICLIGHT = "UgcModule_TrafficLight";
        String REPLENISH = "UgcModule_Replenish";

        String ROUTE_REPORT = "UgcModule_RouteReport";
        String INTERACTION = "UgcModule_Interaction";
        String REPLENISH_UI = "UgcModule_ReplenishUI";
        String REPORT_DATA = "UgcModule_ReportData";
        String REPORT_HTTP = "UgcModule_ReportHttp";

        String RECORD_VIDEO = "UgcModule_RecordVideo";
        String PIC_DIALOG = "UgcModule_PicDialog";
        String PLAY_VIDEO = "UgcModule_PlayVideo";
        String SUG = "UgcModule_Sug";

        /**
         * 截图
         */
        String SCREENSHOT = "UgcModule_ScreenShot";

        /**
         * 播放语音Log
         */
        String SOUND = "UgcModule_Sound";

    }

    /**
     * 交互场景
     */
    public interface Scene {

        /**
         * 其他
         */
        int OTHER = 0;

        /**
         * 页面上报
         */
        int REPORT = 1;

        /**
         * 评论
         */
        int DETAIL_COMMENT = 2;
        /**
         * 路况纠错
         */
        int ROUTE_REPORT = 3;
    }

}
