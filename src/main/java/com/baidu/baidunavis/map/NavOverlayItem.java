/*
 * Map overlay item for navigation that is built from an nplatform Point. The constructor converts
 * that Point with PointConverter.toPlatformGeoPoint into the platform GeoPoint that OverlayItem
 * requires. Every other method overrides an OverlayItem member and only delegates to super, so the
 * item behaves exactly as its base class does. toString is the one addition, producing a debug
 * summary of the item's identity, position, level, marker, mask, anchor and click areas.
 */
package com.baidu.baidunavis.map;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.baidu.nplatform.comapi.basestruct.Point;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.OverlayItem;

import java.util.ArrayList;

public class NavOverlayItem extends OverlayItem {
    /**
     * The conversion sits inside the super call because nothing may run before super in a
     * constructor.
     */
    public NavOverlayItem(Point ptGeo, String title, String subTitle) {
        super(PointConverter.toPlatformGeoPoint(ptGeo), title, subTitle);
    }

    /**
     * From here on, each override forwards its arguments unchanged to OverlayItem and adds no
     * behaviour of its own.
     */
    @Override
    public void setGeoZ(float z) {
        super.setGeoZ(z);
    }

    @Override
    public float getGeoZ() {
        return super.getGeoZ();
    }

    @Override
    public void setIndoorPoi(int poi) {
        super.setIndoorPoi(poi);
    }

    @Override
    public int getIndoorPoi() {
        return super.getIndoorPoi();
    }

    @Override
    public int getLevel() {
        return super.getLevel();
    }

    @Override
    public void setLevel(int nLevel) {
        super.setLevel(nLevel);
    }

    @Override
    public int getMask() {
        return super.getMask();
    }

    @Override
    public void setMask(int nMask) {
        super.setMask(nMask);
    }

    @Override
    public GeoPoint getPoint() {
        // Returns the converted platform GeoPoint, not the Point passed to the constructor.
        return super.getPoint();
    }

    @Override
    public String getSnippet() {
        return super.getSnippet();
    }

    @Override
    public void setSnippet(String strSnippet) {
        super.setSnippet(strSnippet);
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public void setTitle(String strTitle) {
        super.setTitle(strTitle);
    }

    @Override
    public void setMarker(Drawable marker) {
        super.setMarker(marker);
    }

    @Override
    public void setBound(int nBound) {
        super.setBound(nBound);
    }

    @Override
    public int getBound() {
        return super.getBound();
    }

    @Override
    public void setId(String id) {
        super.setId(id);
    }

    @Override
    public int getResId() {
        return super.getResId();
    }

    @Override
    public String getId() {
        return super.getId();
    }

    @Override
    public void setGeoPoint(GeoPoint pt) {
        // Takes a platform GeoPoint directly, so no PointConverter step applies here; callers must
        // pass platform coordinates.
        super.setGeoPoint(pt);
    }

    @Override
    public CoordType getCoordType() {
        // CoordType and AnimEffect resolve to nested types inherited from OverlayItem, which is
        // why they need no import.
        return super.getCoordType();
    }

    @Override
    public void setCoordType(CoordType coordType) {
        super.setCoordType(coordType);
    }

    @Override
    public void setAnchor(float x, float y) {
        super.setAnchor(x, y);
    }

    @Override
    public void setAnchor(int anchorType) {
        super.setAnchor(anchorType);
    }

    @Override
    public float getAnchorX() {
        return super.getAnchorX();
    }

    @Override
    public float getAnchorY() {
        return super.getAnchorY();
    }

    /**
     * Click areas are Bundles held by the superclass; these three methods pass them through
     * untouched.
     */
    @Override
    public void setClickRect(ArrayList<Bundle> clickRect) {
        super.setClickRect(clickRect);
    }

    @Override
    public void addClickRect(Bundle clickRect) {
        super.addClickRect(clickRect);
    }

    @Override
    public ArrayList<Bundle> getClickRect() {
        return super.getClickRect();
    }

    @Override
    public void setAnimateStartSize(int startWidth, int startHeight) {
        super.setAnimateStartSize(startWidth, startHeight);
    }

    @Override
    public void setAnimateEndSize(int endWidth, int endHeight) {
        super.setAnimateEndSize(endWidth, endHeight);
    }

    @Override
    public void setAnimateDuration(int duration) {
        super.setAnimateDuration(duration);
    }

    @Override
    public void setAnimateEffect(AnimEffect animEffect) {
        super.setAnimateEffect(animEffect);
    }

    /**
     * Animation and delay settings travel as Bundles through the superclass.
     */
    @Override
    public Bundle getAnimate() {
        return super.getAnimate();
    }

    @Override
    public void setAnimate(Bundle animate) {
        super.setAnimate(animate);
    }

    @Override
    public Bundle getDelay() {
        return super.getDelay();
    }

    @Override
    public void setDelay(Bundle delay) {
        super.setDelay(delay);
    }

    @Override
    public String toString() {
        // mTitle and mPoint are read as inherited fields and the rest through getters. Snippet,
        // resource id, coordinate type, animation and delay are left out of the text.
        return "BMOverlayItem{mId='" + this.getId() + ", mTitle='" + this.mTitle + ", mPoint=" + this.mPoint + ", mLevel=" + this.getLevel() + ", mMarker=" + this.getMarker() + ", mask=" + this.getMask() + ", anchorX=" + this.getAnchorX() + ", anchorY=" + this.getAnchorY() + ", clickRect=" + this.getClickRect() + '}';
    }
}
