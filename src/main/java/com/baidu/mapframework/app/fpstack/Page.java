package com.baidu.mapframework.app.fpstack;

/**
 * A page of the map's page stack. Its style tells how the status bar over it is drawn: WHITE pages ask for dark
 * status-bar icons, BLACK pages for light ones.
 */
public interface Page {
    enum PageStyle {
        WHITE,
        BLACK
    }
}
