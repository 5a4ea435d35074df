/*
 * Mutable holder for four integer screen-arc values (left, bottom, right and top), each read and
 * written through its own getter and setter.
 */
package com.baidu.iov.aiapp.adapter.config.model;

import com.baidu.iov.aiapps.common.util.INoProguard;

public class ScreenArc implements INoProguard {
    /**
     * Int fields default to 0, so any edge that is never set reads back as 0 from its getter.
     */
    private int screenArcLeft;
    private int screenArcBottom;
    private int screenArcRight;
    private int screenArcTop;

    public int getScreenArcLeft() {
        return this.screenArcLeft;
    }

    public void setScreenArcLeft(int screenArcLeft) {
        this.screenArcLeft = screenArcLeft;
    }

    public int getScreenArcBottom() {
        return this.screenArcBottom;
    }

    public void setScreenArcBottom(int screenArcBottom) {
        this.screenArcBottom = screenArcBottom;
    }

    public int getScreenArcRight() {
        return this.screenArcRight;
    }

    public void setScreenArcRight(int screenArcRight) {
        this.screenArcRight = screenArcRight;
    }

    public int getScreenArcTop() {
        return this.screenArcTop;
    }

    public void setScreenArcTop(int screenArcTop) {
        this.screenArcTop = screenArcTop;
    }
}
