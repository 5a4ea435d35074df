package com.baidu.mario.gldraw2d.draw;

/** The drawer a render layer starts with; it holds nothing of its own, so release has nothing to free. */
public class DefaultDrawer implements Drawer {
    @Override
    public void release() {
    }
}
