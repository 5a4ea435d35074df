/*
 * Adds list item views to a parent layout and checks the item whose position equals
 * checkedPosition, a static value shared by every subclass and instance. The second addView adds a
 * view group with no checked handling.
 */
package com.baidu.che.codriver.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

public abstract class BaseCheckedItemAdapter {
    /**
     * 当前选中项,在此变量的position位置的listitem背景将会一直显示选中状态
     */
    public static int checkedPosition = -1;

    /**
     * 绑定列表item到父容器中
     */
    protected <T extends View & Checkable> void addView(ViewGroup parent, T checkable, int position) {
        setCheckedItem(checkable, position);
        parent.addView(checkable);
    }

    /**
     * 不需要区分选中状态的时候,直接添加业务模块
     */
    protected void addView(ViewGroup parent, ViewGroup viewGroup) {
        parent.addView(viewGroup);
    }

    /**
     * This only ever sets checked to true. When checkedPosition is -1, or the position differs,
     * the item keeps whatever state it already had.
     */
    private void setCheckedItem(Checkable checkable, int position) {
        if (checkedPosition > -1) {
            if (position == checkedPosition) {
                checkable.setChecked(true);
            }
        }
    }
}
