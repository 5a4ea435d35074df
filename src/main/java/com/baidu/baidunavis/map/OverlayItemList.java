/*
 * Extends an itemized overlay with a stored int index and a check for whether it is showing while
 * holding a detail item.
 */
package com.baidu.baidunavis.map;

import java.util.ArrayList;

public class OverlayItemList extends TapItemizedOverlay {
    private int index;

    public boolean hasDetailItem() {
        ArrayList items = getAllItem();
        boolean result = false;
        // A null or empty item list returns false at once, without checking whether the overlay is
        // showing.
        if (items != null && !getAllItem().isEmpty()) {
            // Items that are not DetailOverlayItem are skipped, and the scan stops at the first
            // item whose isDetail() is true.
            for (Object item : getAllItem()) {
                if (item instanceof DetailOverlayItem) {
                    DetailOverlayItem detailItem = (DetailOverlayItem) item;
                    if (detailItem.isDetail()) {
                        result = true;
                        break;
                    }
                }
            }
        } else {
            return false;
        }
        // True only when a detail item was found and isShowing() also holds.
        return isShowing() && result;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
