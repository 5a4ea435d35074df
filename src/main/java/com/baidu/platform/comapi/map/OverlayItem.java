package com.baidu.platform.comapi.map;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * One marker of an ItemizedOverlay: a point with a title, a snippet, an image and how the renderer
 * places it (anchor, level, mask, click areas, grow/shrink animation).
 */
public class OverlayItem {
    /** How the item's point is given: map units (BD09 Mercator) or degrees (BD09LL). */
    public enum CoordType {
        CoordType_BD09,
        CoordType_BD09LL
    }

    /** The animation the renderer plays when the item appears or goes. */
    public enum AnimEffect {
        NONE,
        GROWTH,
        GROWTH_REBOUND,
        SHRINK
    }

    protected GeoPoint mPoint;
    protected String mTitle;
    protected String mSnippet;
    private Drawable mMarker;
    private String mId = "";
    private int mResId;
    private float mGeoZ;
    private int mIndoorPoi;
    private int mLevel;
    private int mMask;
    private int mBound;
    private float mAnchorX = 0.5f;
    private float mAnchorY = 1.0f;
    private CoordType mCoordType = CoordType.CoordType_BD09;
    private ArrayList<Bundle> mClickRect;
    private Bundle mAnimate;
    private Bundle mDelay;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        mPoint = point;
        mTitle = title;
        mSnippet = snippet;
    }

    public GeoPoint getPoint() {
        return mPoint;
    }

    public void setGeoPoint(GeoPoint point) {
        mPoint = point;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void setSnippet(String snippet) {
        mSnippet = snippet;
    }

    public Drawable getMarker() {
        return mMarker;
    }

    public void setMarker(Drawable marker) {
        mMarker = marker;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id == null ? "" : id;
    }

    /** The index of the item's image among the images its overlay sent (0 = its own). */
    public int getResId() {
        return mResId;
    }

    public float getGeoZ() {
        return mGeoZ;
    }

    public void setGeoZ(float z) {
        mGeoZ = z;
    }

    public int getIndoorPoi() {
        return mIndoorPoi;
    }

    public void setIndoorPoi(int poi) {
        mIndoorPoi = poi;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public int getMask() {
        return mMask;
    }

    public void setMask(int mask) {
        mMask = mask;
    }

    public int getBound() {
        return mBound;
    }

    public void setBound(int bound) {
        mBound = bound;
    }

    public CoordType getCoordType() {
        return mCoordType;
    }

    public void setCoordType(CoordType coordType) {
        mCoordType = coordType;
    }

    /** The image point that sits on the map point, as fractions of the image (0..1). */
    public void setAnchor(float x, float y) {
        mAnchorX = x;
        mAnchorY = y;
    }

    /** 1: the image's centre; 2: the middle of its bottom edge (a pin's tip); 3: the middle of its top edge. */
    public void setAnchor(int anchorType) {
        switch (anchorType) {
            case 1:
                setAnchor(0.5f, 0.5f);
                break;
            case 2:
                setAnchor(0.5f, 1.0f);
                break;
            case 3:
                setAnchor(0.5f, 0.0f);
                break;
            default:
                break;
        }
    }

    public float getAnchorX() {
        return mAnchorX;
    }

    public float getAnchorY() {
        return mAnchorY;
    }

    public void setClickRect(ArrayList<Bundle> clickRect) {
        mClickRect = clickRect;
    }

    public void addClickRect(Bundle clickRect) {
        if (mClickRect == null) {
            mClickRect = new ArrayList<>();
        }
        mClickRect.add(clickRect);
    }

    public ArrayList<Bundle> getClickRect() {
        return mClickRect;
    }

    private Bundle animate() {
        if (mAnimate == null) {
            mAnimate = new Bundle();
        }
        return mAnimate;
    }

    public void setAnimateStartSize(int startWidth, int startHeight) {
        animate().putInt("start_width", startWidth);
        mAnimate.putInt("start_height", startHeight);
    }

    public void setAnimateEndSize(int endWidth, int endHeight) {
        animate().putInt("end_width", endWidth);
        mAnimate.putInt("end_height", endHeight);
    }

    public void setAnimateDuration(int duration) {
        animate().putInt("duration", duration);
    }

    public void setAnimateEffect(AnimEffect animEffect) {
        animate().putInt("effect", animEffect == null ? 0 : animEffect.ordinal());
    }

    public Bundle getAnimate() {
        return mAnimate;
    }

    public void setAnimate(Bundle animate) {
        mAnimate = animate;
    }

    public Bundle getDelay() {
        return mDelay;
    }

    public void setDelay(Bundle delay) {
        mDelay = delay;
    }
}
