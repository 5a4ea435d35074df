/*
 * Builds a YellowBannerModel from a banner info by storing the info and its tip type, then
 * choosing six behaviour flags from a switch on that tip type. Every branch, default included,
 * sets all six flags, so a model's flags depend only on its tip type. They never fall back to the
 * field defaults of the model class. YellowBannerView later reads the clickable flag to decide
 * whether the banner text takes taps. The other flags are exposed to callers through the model's
 * getters.
 */
package com.baidu.baidumaps.route.car.widget.banner;

public class YellowBannerModelFactory {

    /**
     * The info must be non-null, because getTipType is called on it at once. The model keeps a
     * reference to the passed info, not a copy made here, so later changes to that object show
     * through getBannerInfo.
     */
    public static YellowBannerModel create(YellowBannerInfo info) {
        YellowBannerModel model = new YellowBannerModel();
        model.setBannerInfo(info);
        model.setTipType(info.getTipType());
        // The same tip type stored on the model drives the switch. A code with no case falls to
        // default: for example 18, 19, a negative number or any new constant. Default gives a
        // global, non-clickable banner with a close view and animation, not halfway-triggered and
        // without calComplete.
        switch (info.getTipType()) {
            // Online-to-offline is one of three types with calComplete set, the others being
            // offline-to-online and online-first. It is the only one of the three that is
            // clickable.
            case YellowBannerContract.YellowTipType.// 在线切换到离线
                    Online_To_Offline:
                model.setGlobal(true);
                model.setClickable(true);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(true);
                break;
            // Same as online-to-offline except it is not clickable, so the view attaches no tap
            // listener to the text.
            case YellowBannerContract.YellowTipType.// 离线切换到在线
                    Offline_To_Online:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(true);
                break;
            // Network error follows the halfway pattern shared with the traffic-light, both
            // long-distance and route-pass types: triggerHalfway is true and animation is off. All
            // five of these have triggerHalfway on.
            case YellowBannerContract.YellowTipType.// 网络异常
                    Net_error:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(false);
                model.setTriggerHalfway(true);
                model.setCalComplete(false);
                break;
            // Clickable, so the view attaches the text tap listener that reports
            // WHAT_CLICK_YELLOW_BANNER. Unlike online-to-offline, calComplete stays false.
            case YellowBannerContract.YellowTipType.// 提示限行路线
                    CarPlate_Num:
                model.setGlobal(true);
                model.setClickable(true);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            // First of the seven non-global types. The others are traffic, track, event point,
            // ferry, route sort and Banner_Kind_Other. Car info is the only one of them that is
            // clickable.
            case YellowBannerContract.YellowTipType.// 车辆信息
                    Car_Info:
                model.setGlobal(false);
                model.setClickable(true);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            // Both cloud types use exactly the flags of the default branch. So do route avoid,
            // accident display, both business-hours types and the gray-scale type. For these
            // codes, removing their case would leave the resulting model unchanged.
            case YellowBannerContract.YellowTipType.Cloud_Not_Government:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            case YellowBannerContract.YellowTipType.Cloud_Government:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            case YellowBannerContract.YellowTipType.// 拥堵
                    Avoid_Traffic:
                model.setGlobal(false);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            // The traffic-light tip is one of only two types without a close view, the other being
            // end correction. It is also global and halfway-triggered, with animation off.
            case YellowBannerContract.YellowTipType.// 导航红绿灯
                    Nav_Light:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(false);
                model.setHasAnimation(false);
                model.setTriggerHalfway(true);
                model.setCalComplete(false);
                break;
            case YellowBannerContract.YellowTipType.// 轨迹
                    Track:
                model.setGlobal(false);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            case YellowBannerContract.YellowTipType.// 事件点
                    Ugc_Info:
                model.setGlobal(false);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            // Both long-distance types share the halfway pattern: global, not clickable, close
            // view on, animation off, triggerHalfway on.
            case YellowBannerContract.YellowTipType.// 远距离天气
                    Long_Dis_Weather:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(false);
                model.setTriggerHalfway(true);
                model.setCalComplete(false);
                break;
            case YellowBannerContract.YellowTipType.// 远距离服务区
                    Long_Dis_Service:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(false);
                model.setTriggerHalfway(true);
                model.setCalComplete(false);
                break;
            // End correction is clickable but has no close-view flag. The flag is not read by the
            // view shown here, which wires the close button for every type.
            case YellowBannerContract.YellowTipType.// 终点纠错
                    End_Correction:
                model.setGlobal(true);
                model.setClickable(true);
                model.setHasCloseView(false);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            case YellowBannerContract.YellowTipType.// 渡口
                    Ferry:
                model.setGlobal(false);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            case YellowBannerContract.YellowTipType.// 多路线排序
                    Route_Sort:
                model.setGlobal(false);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            // Online-first repeats the offline-to-online flags, including calComplete set to true.
            case YellowBannerContract.YellowTipType.// 在线优先
                    Online_First:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(true);
                break;
            case YellowBannerContract.YellowTipType.// 路线途经
                    Route_Pass:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(false);
                model.setTriggerHalfway(true);
                model.setCalComplete(false);
                break;
            case YellowBannerContract.YellowTipType.// 路线躲避
                    Route_Avoid:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            // Point remind is the only type with animation off that is not halfway-triggered. It
            // is also one of the clickable types.
            case YellowBannerContract.YellowTipType.// 途径点提醒
                    Point_Remind:
                model.setGlobal(true);
                model.setClickable(true);
                model.setHasCloseView(true);
                model.setHasAnimation(false);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            case YellowBannerContract.YellowTipType.// 事故展示
                    Accident_Display:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            // Banner_Kind_Extra is clickable and otherwise matches the default branch.
            case YellowBannerContract.YellowTipType.Banner_Kind_Extra:
                model.setGlobal(true);
                model.setClickable(true);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            case YellowBannerContract.YellowTipType. // poi营业时间提醒危险文案
                    Business_Hours_Dangerous:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            case YellowBannerContract.YellowTipType. // poi已休息提醒
                    Business_Hours_Close:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            case YellowBannerContract.YellowTipType.Gray_Scale_Library:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            // Banner_Kind_Other is non-global and otherwise matches the default branch.
            case YellowBannerContract.YellowTipType.Banner_Kind_Other:
                model.setGlobal(false);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
            // Reached by any code without its own case, including the unassigned 18 and 19. A
            // newly added YellowTipType constant lands here until it gets its own case.
            default:
                model.setGlobal(true);
                model.setClickable(false);
                model.setHasCloseView(true);
                model.setHasAnimation(true);
                model.setTriggerHalfway(false);
                model.setCalComplete(false);
                break;
        }
        return model;
    }
}
