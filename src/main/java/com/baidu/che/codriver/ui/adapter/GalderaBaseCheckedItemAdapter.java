/*
 * Adds GalderaCompoundRelativeLayout items to a parent and checks the one whose position matches
 * checkedPosition, a static value shared by every subclass and instance.
 */
package com.baidu.che.codriver.ui.adapter;

import android.view.ViewGroup;

import com.baidu.che.codriver.widget.GalderaCompoundRelativeLayout;

public abstract class GalderaBaseCheckedItemAdapter {

    /**
     * 当前选中项,在此变量的position位置的listitem背景将会一直显示选中状态
     */
    public static int checkedPosition = -1;

    /**
     * 绑定列表item到父容器中
     */
    protected void addView(ViewGroup parent, GalderaCompoundRelativeLayout checkable, int position) {
        setCheckedItem(checkable, position);
        parent.addView(checkable);
    }

    /**
     * Never unchecks: when checkedPosition is -1 or another position, the item's state is left
     * unchanged.
     */
    private void setCheckedItem(GalderaCompoundRelativeLayout checkable, int position) {
        if (checkedPosition > -1) {
            if (position == checkedPosition) {
                checkable.setChecked(true);
            }
        }
    }

}
