/*
 * Gives a HomeCardView its second image through setSecendIv, using the skin drawable for refId;
 * other views and value types are ignored.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.view.View;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.view.HomeCardView;

public class SecondIvAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof HomeCardView) {
            HomeCardView card = (HomeCardView) view;
            if (DRAWABLE_TYPE.equals(valueType)) {
                card.setSecendIv(SkinManager2.getInstance().getDrawable(refId));
            }
        }
    }
}
