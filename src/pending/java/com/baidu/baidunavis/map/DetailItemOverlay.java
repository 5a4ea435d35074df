/*
 * Item overlay adding an integer source type and a check for shown detail items.
 */
package com.baidu.baidunavis.map;

public class DetailItemOverlay extends ItemOverlay {

    private int sourceType;

    /**
     * True only if the overlay is showing and at least one DetailOverlayItem has isDetail set; a
     * null or empty list gives false, and other item types are skipped.
     */
    public boolean hasDetailItemShowing() {
        boolean hasDetail = false;
        if (getAllItem() != null && !getAllItem().isEmpty()) {
            for (Object o : getAllItem()) {
                if (o instanceof DetailOverlayItem && ((DetailOverlayItem) o).isDetail()) {
                    hasDetail = true;
                    break;
                }
            }
            if (isShowing() && hasDetail) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
