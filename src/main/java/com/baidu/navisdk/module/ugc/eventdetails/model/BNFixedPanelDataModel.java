package com.baidu.navisdk.module.ugc.eventdetails.model;

/**
 * What the fixed (upper) part of a road event's details panel shows; an empty text hides its row.
 */
public class BNFixedPanelDataModel {
    public int eventType;
    /** A local icon; when above 0 it is used instead of titleIconUrl. */
    public int titleIconId;
    public String titleIconUrl;
    public String title;
    public String time;
    public boolean isShowAvoidCongestionBtn;
    public String address;
    public String distance;
    public String congestionTime;
    public String[] detailLabels;
    /** The reporting organisation (PGC), null for a user's report. */
    public Source source;

    public static class Source {
        public String name;
        /** The drawable of the source's level, 0 for none. */
        public int levelIcon;

        public int getLevelIcon() {
            return levelIcon;
        }
    }
}
