package com.baidu.navisdk.ui.widget.recyclerview.structure.card;

import com.baidu.navisdk.ui.widget.recyclerview.Style;
import com.baidu.navisdk.ui.widget.recyclerview.dataparser.concrete.Card;

/** A card whose cells stand one under another ("container-oneColumn"). */
public class GridCard extends Card {
    public static class GridStyle extends Style {
    }
}
