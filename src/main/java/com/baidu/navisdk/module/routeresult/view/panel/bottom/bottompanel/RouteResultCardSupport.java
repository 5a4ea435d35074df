/*
 * Binds a card's style background image to its background view, and only when the card has a style
 * with an image id other than -1.
 */
package com.baidu.navisdk.module.routeresult.view.panel.bottom.bottompanel;

import android.view.View;

import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.widget.recyclerview.dataparser.concrete.Card;
import com.baidu.navisdk.ui.widget.recyclerview.support.CardSupport;

public class RouteResultCardSupport extends CardSupport {
    @Override
    public void onBindBackgroundView(View backgroundView, Card card) {
        // A null card or style, or an id of -1, leaves the current background untouched.
        if (card != null && card.style != null && card.style.bgImgId != -1) {
            backgroundView.setBackgroundDrawable(BNStyleManager.getDrawable(card.style.bgImgId));
        }
    }
}
