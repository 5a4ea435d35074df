/*
 * Sets the image of an ImageView from the skin drawable. ImageButton is checked first, but both
 * branches call the same setImageDrawable, so any ImageView, button or not, gets the drawable when
 * the value type is drawable.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

public class ImageSrcAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof ImageButton) {
            ImageButton imageButton = (ImageButton) view;
            if (DRAWABLE_TYPE.equals(valueType)) {
                imageButton.setImageDrawable(SkinManager2.getInstance().getDrawable(refId));
            }
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (DRAWABLE_TYPE.equals(valueType)) {
                imageView.setImageDrawable(SkinManager2.getInstance().getDrawable(refId));
            }
        }
    }
}
