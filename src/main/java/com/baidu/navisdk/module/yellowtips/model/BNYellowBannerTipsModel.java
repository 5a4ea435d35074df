package com.baidu.navisdk.module.yellowtips.model;

/** The yellow tips' data sent by the server. */
public class BNYellowBannerTipsModel {

    /** The operation tip shown on every route: show (0: not shown), text, link, background and icon ids. */
    public static class OperationYellowTipsInfo {
        public int show;
        public String title;
        public String url;
        public int bgColor;
        public int icon;
    }
}
