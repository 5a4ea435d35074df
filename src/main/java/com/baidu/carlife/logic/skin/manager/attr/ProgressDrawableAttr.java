/*
 * Replaces a ProgressBar's progress drawable with the skin drawable for refId; other views and
 * non-drawable value types are left as they are.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.view.View;
import android.widget.ProgressBar;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

public class ProgressDrawableAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) view;
            if (DRAWABLE_TYPE.equals(valueType)) {
                progressBar.setProgressDrawable(SkinManager2.getInstance().getDrawable(refId));
            }
        }
    }
}
