/*
 * Feeds a cascading picker one column at a time, each column derived from the choices already made
 * in earlier columns.
 */
package com.baidu.atomlibrary.customview.picker;

import java.util.List;

public interface PickerDataProvider {

    /**
     * 每一个columns需要提供两方面的数据：所有可以选择的数据，选中的数据在数组里的位置
     * @param currentPicked 本column之前的所有column被选中的数据
     */
    public PickerColumn getColumnData(List<String> currentPicked);
    public int getColumns();

}
