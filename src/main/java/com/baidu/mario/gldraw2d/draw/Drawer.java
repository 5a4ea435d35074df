package com.baidu.mario.gldraw2d.draw;

/** Draws a render layer; release frees what it holds once the layer goes. */
public interface Drawer {
    void release();
}
