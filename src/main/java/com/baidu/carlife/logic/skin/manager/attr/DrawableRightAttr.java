/*
 * Puts the skin drawable at the right of a TextView and clears the other three compound positions.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

public class DrawableRightAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (DRAWABLE_TYPE.equals(valueType)) {
                Drawable drawable = SkinManager2.getInstance().getDrawable(refId);
                // setCompoundDrawables keeps the drawable's existing bounds, so they are set
                // first; a 24x24 minimum gives bounds 0,0,24,24.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null,
                        drawable, null);
            }
        }
    }
}
