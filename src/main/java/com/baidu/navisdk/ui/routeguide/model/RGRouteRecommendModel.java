package com.baidu.navisdk.ui.routeguide.model;

/**
 * The guidance's route recommendation notice (a better/other route offered while driving, which the user takes or
 * declines by voice or on screen). Only the members the voice interaction strategy uses are here.
 */
public class RGRouteRecommendModel {
    private static final RGRouteRecommendModel INSTANCE = new RGRouteRecommendModel();

    /** Whether the recommendation panel may be shown (a spoken answer hides it). */
    public boolean isViewCanShow;
    /** Why the route was offered: 1 avoid congestion, 2 recommendation, 6 personalised route, other: passive. */
    public int mUpdateRouteSource;
    private boolean mCustomRouteByVoice;

    public static RGRouteRecommendModel getInstance() {
        return INSTANCE;
    }

    /** True when the offered route is one the user asked for by voice (then no success prompt is spoken). */
    public boolean isCustomRouteByVoice() {
        return mCustomRouteByVoice;
    }

    public void setCustomRouteByVoice(boolean byVoice) {
        mCustomRouteByVoice = byVoice;
    }
}
