/*
 * Holds detached page views in one SparseArray pile per view type, keyed by position, for
 * RecyclingPagerAdapter to return as convertView. setViewTypeCount must run first, since the other
 * methods read the piles it creates. Lookups prefer a view from the same position and otherwise
 * take the one with the highest key. scrapActiveViews moves tracked active views into piles, then
 * trims each pile to the length of the active array.
 */
package com.baidu.galdera.view.recyclingviewpager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

class ViewRecycler {

    private int viewTypeCount;
    private View[] activeViews = new View[0];
    private int[] activeViewPositions = new int[0];
    private SparseArray<View> currentScrapViews;
    private SparseArray<View>[] scrapViewsByType;

    /**
     * Rejects counts below 1 and replaces all piles, discarding every view scrapped so far.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        currentScrapViews = scrapViews[0];
        scrapViewsByType = scrapViews;
    }
    
    View getScrapView(int position, int viewType) {
        // With a single type the viewType argument is ignored; with several, an out-of-range type
        // gets null.
        if (viewTypeCount == 1) {
            return retrieveScrapView(currentScrapViews, position);
        } else if (viewType >= 0 && viewType < scrapViewsByType.length) {
            return retrieveScrapView(scrapViewsByType[viewType], position);
        }
        return null;
    }
    
    void addScrapView(View scrap, int position, int viewType) {
        if (viewTypeCount == 1) {
            // put replaces any view already stored at the same position in that pile.
            currentScrapViews.put(position, scrap);
        } else if (viewType >= 0 && viewType < scrapViewsByType.length) {
            scrapViewsByType[viewType].put(position, scrap);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }
    
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activePositions = this.activeViewPositions;
        final boolean multipleScraps = viewTypeCount > 1;
        SparseArray<View> scrapViews = currentScrapViews;
        final int count = activeViews.length;
        // Each active slot is cleared to null and -1, so a second call finds nothing; negative
        // positions are dropped, not scrapped.
        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim == null) {
                continue;
            }
            final int childPos = activePositions[i];
            activeViews[i] = null;
            activePositions[i] = -1;
            if (!isValidPosition(childPos)) {
                continue;
            }

            if (multipleScraps && childPos >= 0 && childPos < scrapViews.size()) {
                scrapViews = scrapViewsByType[childPos];
            }
            scrapViews.put(i, victim);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                victim.setAccessibilityDelegate(null);
            }
        }
        trimScrapHeap();
    }

    private void trimScrapHeap() {
        final int activeViewCount = activeViews.length;
        final int typeCount = viewTypeCount;
        final SparseArray<View>[] scrapViewsByType = this.scrapViewsByType;
        for (int typeIndex = 0; typeIndex < typeCount; ++typeIndex) {
            final SparseArray<View> scrapPile = scrapViewsByType[typeIndex];
            // Keeps at most activeViews.length views per pile, removing from the highest key down:
            // with keys {0, 2, 5} and one active slot, keys 5 and 2 go. While activeViews has
            // length zero, as initialized, every pile is emptied.
            int extraViews = scrapPile.size() - activeViewCount;
            int index = scrapPile.size() - 1;

            for (int i = 0; i < extraViews; i++) {
                scrapPile.remove(scrapPile.keyAt(index--));
            }
        }
    }

    /**
     * Example: with keys {1, 4}, position 4 removes and returns that view. Position 2 finds no
     * match and takes the view at key 4, since SparseArray keeps keys ascending. An empty pile
     * gives null.
     */
    static View retrieveScrapView(SparseArray<View> scrapViews, int position) {
        final int size = scrapViews.size();
        if (size > 0) {
            View result;
            for (int i = 0; i < size; ++i) {
                int viewPosition = scrapViews.keyAt(i);
                result = scrapViews.get(viewPosition);
                if (viewPosition == position) {
                    scrapViews.remove(viewPosition);
                    return result;
                }
            }
            int index = size - 1;
            result = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return result;
        }
        return null;
    }
    
    protected boolean isValidPosition(int position) {
        return position >= 0;
    }
    
    
}
