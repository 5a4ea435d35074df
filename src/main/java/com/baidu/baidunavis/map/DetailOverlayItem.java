/*
 * Extends NavOverlayItem with a detail flag and an attached object of any type, and prints both in
 * its string form next to the inherited id, title, point, level, marker, mask, anchors and click
 * area.
 */
package com.baidu.baidunavis.map;

import com.baidu.nplatform.comapi.basestruct.Point;

public class DetailOverlayItem extends NavOverlayItem {

    /**
     * False until setDetail is called; DetailItemOverlay.hasDetailItemShowing looks for items
     * where this is true.
     */
    private boolean isDetail;
    private Object sourceData;

    public DetailOverlayItem(Point p, String title, String key) {
        super(p, title, key);
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public Object getSourceData() {
        return sourceData;
    }

    public void setSourceData(Object sourceData) {
        this.sourceData = sourceData;
    }

    @Override
    public String toString() {
        return "BMOverlayItem{" + "mId='" + this.getId() + ", mTitle='" + this.mTitle + ", mPoint="
                + this.mPoint + ", isDetail=" + this.isDetail + ", mLevel=" + this.getLevel()
                + ", mMarker=" + this.getMarker() + ", mask=" + this.getMask() + ", anchorX="
                + this.getAnchorX() + ", anchorY=" + this.getAnchorY() + ", clickRect="
                + this.getClickRect() + ", sourceData=" + this.sourceData + '}';
    }

}
