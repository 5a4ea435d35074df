/*
 * Adds compound layouts to a parent and checks the one whose index equals the static
 * selectedIndex, which all subclasses share, where -1 means none. Views are only ever set checked
 * here, never unchecked.
 */
package com.baidu.che.codriver.ui.adapter;

import android.view.ViewGroup;

import com.baidu.che.codriver.widget.GalderaCompoundRelativeLayout;

/**
 * Item基类
 */

public abstract class CheckableItemBase {
    public static int selectedIndex = -1;

    protected void addCheckableView(ViewGroup parentView, GalderaCompoundRelativeLayout view, int index) {
        applyChecked(view, index);
        parentView.addView(view);
    }

    private void applyChecked(GalderaCompoundRelativeLayout v, int index) {
        if (selectedIndex > -1 && index == selectedIndex) {
            v.setChecked(true);
        }
    }
}
