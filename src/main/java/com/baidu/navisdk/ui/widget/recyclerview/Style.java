package com.baidu.navisdk.ui.widget.recyclerview;

/** How a card or cell is laid out: margins in pixels (top, right, bottom, left) and a background drawable id (-1: none). */
public class Style {
    public int[] margin = new int[4];
    public int bgImgId = -1;
}
