package com.baidu.che.codriver.event;

/**
 * Sticky bus event: the size and scale the cloud-rendered (swan) card pages are drawn at on this screen.
 */
public class ScreenSwanEvent {
    public int width;
    public int height;
    public float scale;

    @Override
    public String toString() {
        return "ScreenSwanEvent{width=" + width + ", height=" + height + ", scale=" + scale + '}';
    }
}
