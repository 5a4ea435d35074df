/*
 * Collects the shared codes for the car route banner: tip-type codes, background codes, click and
 * route-count codes, preference key strings and the callback interfaces. The banner model, its
 * factory and the view all read these constants, so each code must keep the same meaning across
 * them. The factory switches on YellowTipType values to choose a model's flags. The view picks its
 * drawables and text color from the background codes. Click listeners receive a WHAT_CLICK code as
 * their option argument.
 */
package com.baidu.baidumaps.route.car.widget.banner;

import com.baidu.entity.pb.Cars;

/**
 * bi:    1: 关闭按钮 2：黄条点击
 * <p>
 *
 * 车联网导航界面黄条的常量与回调接口。
 */
public interface YellowBannerContract {

    /**
     * Tip-type codes carried by the banner info and switched on by the factory. Values 18 and 19
     * are not assigned, so the codes are not contiguous. Any code without its own factory case,
     * including those two, gets the factory's default flags.
     */
    interface YellowTipType {

        int Online_To_Offline = 0;  // 在线切换到离线
        int Offline_To_Online = 1;  //  离线切换到在线
        int Net_error = 2;  //  网络异常
        int CarPlate_Num = 3;  // 提示限行路线
        int Car_Info = 4;  //  车辆信息
        int Cloud_Not_Government = 5;
        int Cloud_Government = 6;
        int Avoid_Traffic = 7;  //  拥堵
        int Nav_Light = 8;  //  导航红绿灯
        int Track = 9;  //  轨迹
        int Ugc_Info = 10;   // 事件点
        int Long_Dis_Weather = 11;  // 远距离天气
        int Long_Dis_Service = 12;  // 远距离服务区
        int End_Correction = 13;  // 终点纠错
        int Ferry = 14;  // 渡口
        int Route_Sort = 15;  //  多路线排序
        int Online_First = 16;  //  在线优先
        int Route_Pass = 17;  // 路线途经
        int Route_Avoid = 20;  // 路线躲避
        int Point_Remind = 21;  // 途经点提醒
        int Accident_Display = 22;  // 事故展示
        int Banner_Kind_Extra = 23;

        int Business_Hours_Dangerous = 24;  // poi营业时间提醒
        int Business_Hours_Close = 25;  // poi已休息提醒
        int Gray_Scale_Library = 26;  // 灰度库添加的黄条
        int Banner_Kind_Other = 27;  // 其它扩展
    }

    interface ViewCallback {
        /**
         * @param show true:显示，false:不显示
         */
        void showRedPointView(boolean show);

        /**
         * 通知车辆信息框已关闭
         */
        void informCarBoxClosed();

        /**
         * 更新车辆信息框状态的回调
         */
        void updateCarBoxCallBack();

        /**
         * 通知外部转为在线路线规划
         */
        void transOnlineRoutePlan();

        /**
         * 终点纠正切换终点
         */
        void changeDest(Cars.Content.YellowTipsList.end_button_info endButtonInfo);

        /**
         * 跳转到ETA标签页
         */
        void jumpToEtaTab();

        /**
         * Takes a visibility flag together with the YellowTipType code, so the receiver can tell
         * which kind of banner the flag refers to.
         */
        void yellowBannerViewShow(boolean show, int tipType);

        boolean isViewAllStatus();
    }

    /** 背景色-黄色 */
    int YELLOW_BACKGROUND = 0;
    /** 背景色-白色 */
    int WHITE_BACKGROUND = 1;
    /** 背景色-红色 */
    int RED_BACKGROUND = 2;
    /** 最大路线数量 */
    int MAX_ROUTE_COUNTS = 3;
    /** 本地红点标示 */
    String YBANNER_CAR_RED_POINT_FLAG = "local.red.point";
    /** 车辆限行本地计数 */
    String YBANNER_CAR_PLATE_FLAG = "local.count.time";
    /** 车辆限行标题本地计数 */
    String YBANNER_CAR_PLATE_TITLE_FLAG = "local.count.title";
    /** 限行开关 */
    String PLATE_LIMIT_OPEN = "plate_limit_open";
    /** 关闭按钮 */
    int WHAT_CLICK_CLOSE_BUTTON = 1;
    /** 黄条 */
    int WHAT_CLICK_YELLOW_BANNER = 2;
    /** 终点推荐按钮1 */
    int WHAT_CLICK_END_RECOMMEND_BUTTON_ONE = 3;
    /** 终点推荐按钮2 */
    int WHAT_CLICK_END_RECOMMEND_BUTTON_TWO = 4;
    /** 终点推荐按钮3 */
    int WHAT_CLICK_END_RECOMMEND_BUTTON_THREE = 5;
    /** 路线1的次数 */
    int WHAT_FIRST_ROUTE_TIMES_COUNT = 1;
    /** 路线2的次数 */
    int WHAT_SECOND_ROUTE_TIMES_COUNT = 2;
    /** 路线3的次数 */
    int WHAT_THIRT_ROUTE_TIMES_COUNT = 3;
    /** 路线全局计数 */
    int WHAT_GLOBAL_ROUTE_TIMES_COUNT = 4;

    /**
     * The view calls this with itself and a WHAT_CLICK code: 1 for the close button and 2 for a
     * tap on the banner text. These values overlap the WHAT_*_ROUTE_TIMES_COUNT values 1 to 4, so
     * an option int only has meaning once you know which set it came from.
     */
    interface OnBannerClickListener {
        void onBannerClick(YellowBannerContract banner, int option);
    }

    interface OnBannerStateListener {
        void onBannerState(YellowBannerContract bannerController);
    }

    interface OnBannerEventListener {
        void onBannerEvent(YellowBannerContract bannerController);
    }

    interface OnBannerActionListener {
        void onBannerAction(YellowBannerContract bannerController);
    }
}
