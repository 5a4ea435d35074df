/*
 * Three states a POI list item can be in, each labelled by its trailing comment.
 */
package com.baidu.baidumaps.poi.detail;

public enum PoiItemState {
    ITEM_STATE_DISPLAY,         // 显示态
    ITEM_STATE_WAIT_FOR_CONFIRM, // 待确定态
    ITEM_STATE_NORMAL,          // 默认态
}
