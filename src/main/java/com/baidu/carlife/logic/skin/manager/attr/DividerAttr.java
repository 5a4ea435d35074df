/*
 * Sets a ListView's divider from the skin: a color becomes a ColorDrawable and a drawable resource
 * is used as is, while other views and value types are ignored.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

public class DividerAttr extends SkinAttr {

    /**
     * Height in pixels, applied only with color dividers; the default of 1 draws a color divider
     * as a one-pixel line.
     */
    public int dividerHeight = 1;

    @Override
    public void apply(View view) {
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            if (COLOR_TYPE.equals(valueType)) {
                int color = SkinManager2.getInstance().getColor(refId);
                listView.setDivider(new ColorDrawable(color));
                listView.setDividerHeight(dividerHeight);
            } else if (DRAWABLE_TYPE.equals(valueType)) {
                listView.setDivider(SkinManager2.getInstance().getDrawable(refId));
            }
        }
    }
}
