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
    private int mSubType;
    private int mRouteId;
    /** The offer's spoken text (how the other route differs), as the engine gives it with the offer. */
    private String mVoiceContent = "";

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

    /** The guidance's sub state while the offer is asked (e.g. a voice question); arg kept by the engine. */
    public void setmSubType(int subType, int arg) {
        mSubType = subType;
    }

    /** Tells the engine the offer's sub state (the stand-in engine keeps no notification state). */
    public void updateEngineNotificationData() {
    }

    public void setmRouteId(int routeId) {
        mRouteId = routeId;
    }

    public int getmRouteId() {
        return mRouteId;
    }

    public String getmVoiceContent() {
        return mVoiceContent;
    }
}
