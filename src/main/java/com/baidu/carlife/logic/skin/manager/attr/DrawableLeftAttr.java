/*
 * Puts the skin drawable at the left of a TextView and sets the top, right and bottom compound
 * drawables to null.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

public class DrawableLeftAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (DRAWABLE_TYPE.equals(valueType)) {
                Drawable drawable = SkinManager2.getInstance().getDrawable(refId);
                // Bounds are first set to the drawable's minimum size, but the call below then
                // sizes the drawable from its intrinsic bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }
}
