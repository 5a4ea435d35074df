/*
 * Holds one picker column's labels and its initially selected index.
 */
package com.baidu.atomlibrary.customview.picker;

import java.util.List;

public class PickerColumn {
    public List<String> items;
    public int          selectedIndex;
}
