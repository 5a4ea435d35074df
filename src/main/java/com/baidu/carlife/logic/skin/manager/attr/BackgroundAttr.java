/*
 * Sets a view's background from the current skin: color values become a solid color and drawable
 * values a drawable, while other value types change nothing.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.view.View;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

public class BackgroundAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (COLOR_TYPE.equals(valueType)) {
            view.setBackgroundColor(SkinManager2.getInstance().getColor(refId));
        } else if (DRAWABLE_TYPE.equals(valueType)) {
            view.setBackground(SkinManager2.getInstance().getDrawable(refId));
        }
    }
}
