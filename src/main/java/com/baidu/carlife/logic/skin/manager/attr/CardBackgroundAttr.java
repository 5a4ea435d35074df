/*
 * Sets the card background of a HomeCardView from the skin drawable for refId; other views and
 * non-drawable value types are ignored.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.view.View;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.view.HomeCardView;

public class CardBackgroundAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof HomeCardView) {
            HomeCardView card = (HomeCardView) view;
            if (DRAWABLE_TYPE.equals(valueType)) {
                card.setCardBackground(SkinManager2.getInstance().getDrawable(refId));
            }
        }
    }
}
