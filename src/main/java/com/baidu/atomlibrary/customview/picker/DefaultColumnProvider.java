package com.baidu.atomlibrary.customview.picker;

import java.util.ArrayList;
import java.util.List;

/**
 * The provider of a general picker: it has no data of its own, the page sets each column's items.
 */
public class DefaultColumnProvider implements PickerDataProvider {

    @Override
    public PickerColumn getColumnData(List<String> currentPicked) {
        PickerColumn column = new PickerColumn();
        column.items = new ArrayList<>();
        column.selectedIndex = 0;
        return column;
    }

    @Override
    public int getColumns() {
        return 1;
    }
}
