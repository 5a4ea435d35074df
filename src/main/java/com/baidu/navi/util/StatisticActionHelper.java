/*
 * Walks a view tree from a given root and routes the clickable views in it through one shared
 * accessibility delegate. It also wraps each list's item-click listener. setViewTracker starts a
 * depth-first walk in setViewClickedTracker, which handles each view before its children and asks
 * needTracker whether that view gets the delegate.
 */
package com.baidu.navi.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

public class StatisticActionHelper extends View.AccessibilityDelegate {
    /**
     * Created lazily on the first getInstance call; every tracked view holds this same delegate
     * object.
     */
    private static StatisticActionHelper listener;

    public static StatisticActionHelper getInstance() {
        if (listener == null) {
            listener = new StatisticActionHelper();
        }
        return listener;
    }

    public void setViewTracker(View identifiedView) {
        if (identifiedView != null) {
            setViewClickedTracker(identifiedView);
        }
    }

    /**
     * A view is handled before its children, so the whole subtree is covered. The instanceof check
     * on the item listener stops a repeated call from wrapping the same list twice.
     */
    private void setViewClickedTracker(View view) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            AdapterView.OnItemClickListener l = list.getOnItemClickListener();
            // Wrap the item listener once so item clicks can be tracked
            if (l != null && !(l instanceof DelegetItemListener)) {
                list.setOnItemClickListener(new DelegetItemListener(l));
            }
        }
        if (needTracker(view)) {
            view.setAccessibilityDelegate(this);
        }
        if (view instanceof ViewGroup) {
            ViewGroup vgroup = (ViewGroup) view;
            for (int i = 0; i < vgroup.getChildCount(); i++) {
                setViewClickedTracker(vgroup.getChildAt(i));
            }
        }
    }

    /**
     * Returns true only for a view that has a click listener and is neither a ScrollView nor a
     * HorizontalScrollView. Both flags always end up equal, so a scroll view always yields false.
     */
    private boolean needTracker(View view) {
        boolean ret = false;
        boolean isScrollView;
        boolean isHScrollView;
        if ((view instanceof ScrollView) || (view instanceof HorizontalScrollView)) {
            isScrollView = true;
        } else {
            isScrollView = false;
        }
        if (!isScrollView) {
            isHScrollView = false;
        } else {
            isHScrollView = true;
        }
        if (!isHScrollView) {
            ret = view.hasOnClickListeners();
        }
        return ret;
    }

    @Override
    public void sendAccessibilityEvent(final View view, final int eventType) {
        // Calls super first so the default event dispatch still takes place.
        super.sendAccessibilityEvent(view, eventType);
        if (view == null) {
            return;
        }
    }
}
