package com.baidu.navisdk.ui.widget.recyclerview.dataparser.concrete;

import com.baidu.navisdk.ui.widget.recyclerview.Style;
import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

/** A card of the list as the engine lays it out: type, id, style and its cells. */
public class Card {
    public String stringType;
    public String id;
    public Style style;
    public final List<BaseCell> cells = new ArrayList<>();
}
