/*
 * Applies a skin drawable, looked up by the stored resource id, as a HomeCardView's second image.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.view.View;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager;
import com.baidu.carlife.view.HomeCardView;

public class SecondImageAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof HomeCardView) {
            // Only drawable-typed values apply; any other type leaves the view unchanged.
            if (DRAWABLE.equals(attrValueTypeName)) {
                ((HomeCardView) view).setSecondImage(SkinManager.getInstance().getDrawable2(attrValueRefId));
            }
        }
    }

}
