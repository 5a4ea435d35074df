package com.baidu.mapframework.widget.pulltofresh;

/**
 * The pull-to-refresh modes: which edge of the list a pull refreshes from.
 */
public class StateModeInfo {
    public enum Mode {
        PULL_DOWN_TO_REFRESH,
        PULL_UP_TO_REFRESH
    }
}
