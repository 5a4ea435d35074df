/*
 * Holds a single public, mutable flag, isNaviBegin, set at construction.
 */
package com.baidu.baidumaps.event;

public class NaviStateHolder {
    public boolean isNaviBegin;

    public NaviStateHolder(boolean isNaviBegin) {
        this.isNaviBegin = isNaviBegin;
    }
}
