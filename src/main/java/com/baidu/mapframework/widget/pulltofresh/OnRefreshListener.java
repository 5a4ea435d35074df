package com.baidu.mapframework.widget.pulltofresh;

/**
 * The listener a pull-to-refresh row keeps for its list (set through setOnRefreshListener).
 */
public interface OnRefreshListener {
}
