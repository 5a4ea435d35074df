package com.baidu.navisdk.ui.widget.recyclerview.support;

import android.view.View;

import com.baidu.navisdk.ui.widget.recyclerview.dataparser.concrete.Card;

/** Registered on the engine to paint a card's background behind its cells; by default nothing is painted. */
public abstract class CardSupport {
    public void onBindBackgroundView(View backgroundView, Card card) {
    }
}
