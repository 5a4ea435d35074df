/*
 * Carries one int, bottomCardTop, in a public field set by the constructor.
 */
package com.baidu.mapframework.common.beans.map;

public class AdjustZoomVisibileEvent {
    public int bottomCardTop;
    public AdjustZoomVisibileEvent(int bottomCardTop) {
        this.bottomCardTop = bottomCardTop;
    }
}
