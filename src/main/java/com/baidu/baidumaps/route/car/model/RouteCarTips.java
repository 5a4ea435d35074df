package com.baidu.baidumaps.route.car.model;

import com.baidu.entity.pb.Cars;

import java.util.List;

/** The route page's yellow tips (RouteCarYBannerControl2 keeps one per tip type and route). */
public class RouteCarTips {

    /** One tip: its type, icon id (-1: none), texts, extra info, background (0 yellow, 1 white, 2 red), end buttons. */
    public static class RouteTipItem {
        public int tipType;
        public int iconId;
        public String title;
        public String subTitle;
        public String assistInfo;
        public int backGroundId;
        public List<Cars.Content.YellowTipsList.end_button_info> list;

        public RouteTipItem() {
        }

        public RouteTipItem(int tipType, int iconId, String title, String subTitle, String assistInfo,
                            int backGroundId, List<Cars.Content.YellowTipsList.end_button_info> list) {
            this.tipType = tipType;
            this.iconId = iconId;
            this.title = title;
            this.subTitle = subTitle;
            this.assistInfo = assistInfo;
            this.backGroundId = backGroundId;
            this.list = list;
        }
    }
}
