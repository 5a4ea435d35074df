package com.baidu.baidumaps.poi.common;

/**
 * A history suggestion row as shown, or waiting for the user to confirm it is home or company.
 */
public enum HistorySugItemState {
    ITEM_STATE_NORMAL,
    ITEM_STATE_WAIT_FOR_CONFIRM
}
