package com.baidu.navi.adapter;

import com.baidu.navisdk.model.datastruct.OfflineDataInfo;

/** The button of an offline data row was pressed. */
public interface OfflineDataAdapterListener {
    void itemDeleteButtomClicked(OfflineDataInfo model);
}
