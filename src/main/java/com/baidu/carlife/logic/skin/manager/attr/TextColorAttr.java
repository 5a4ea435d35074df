/*
 * Sets a TextView's text color from the skin as a color state list, so state-dependent shades
 * carry over; only color values apply.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

public class TextColorAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (COLOR_TYPE.equals(valueType)) {
                textView.setTextColor(SkinManager2.getInstance().getColorStateList2(refId));
            }
        }
    }
}
