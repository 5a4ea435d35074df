/*
 * Sets the selector of any AbsListView, such as a ListView or GridView, from the skin value for
 * refId. Color values become a solid ColorDrawable and drawable values are used directly, while
 * other types leave the selector as it was.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

public class ListSelectorAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            if (COLOR_TYPE.equals(valueType)) {
                // a color value is not a resource id, so wrap it in a drawable
                absListView.setSelector(new ColorDrawable(SkinManager2.getInstance().getColor(refId)));
            } else if (DRAWABLE_TYPE.equals(valueType)) {
                absListView.setSelector(SkinManager2.getInstance().getDrawable(refId));
            }
        }
    }
}
