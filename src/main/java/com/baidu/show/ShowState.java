/*
 * Immutable holder of one show flag, fixed at construction.
 */
package com.baidu.show;

/**
 * 描述:展示状态
 */
public class ShowState {

    /**
     * 是否显示
     */
    public final boolean isShow;

    public ShowState(boolean isShow) {
        this.isShow = isShow;
    }
}
