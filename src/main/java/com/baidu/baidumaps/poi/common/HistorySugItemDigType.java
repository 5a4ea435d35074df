package com.baidu.baidumaps.poi.common;

/**
 * What a history suggestion row stands for: a plain place, or the user's home or company.
 */
public enum HistorySugItemDigType {
    ITEM_TYPE_NORMAL,
    ITEM_TYPE_HOME,
    ITEM_TYPE_COMPANY
}
