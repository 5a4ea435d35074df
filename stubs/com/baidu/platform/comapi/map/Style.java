// Stand-in for the map engine's overlay style: it only holds the line colour and width the engine would draw with.
package com.baidu.platform.comapi.map;

public class Style {
    public int color;
    public int width;

    public Style setColor(int color) {
        this.color = color;
        return this;
    }

    public Style setWidth(int width) {
        this.width = width;
        return this;
    }
}
