/*
 * Holds one list of LocalMapFormatInfo entries plus a separately stored total for ListResult;
 * items can be added at either end, and null items are ignored.
 */
package com.baidu.imc.impl.im.list;

import com.baidu.imc.common.ListResult;
import com.baidu.imc.data.LocalMapFormatInfo;

import java.util.LinkedList;
import java.util.List;

public class MessageList implements ListResult<LocalMapFormatInfo> {

    /**
     * Set independently of the list, so getTotal need not equal getList().size().
     */
    private int total = 0;
    private List<LocalMapFormatInfo> list = new LinkedList<LocalMapFormatInfo>();

    @Override
    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public List<LocalMapFormatInfo> getList() {
        // Returns the stored list itself, so callers' changes affect this object.
        return this.list;
    }

    /**
     * appendItem and prependItem cast this list to LinkedList, so passing another List type makes
     * them throw ClassCastException.
     */
    public void setList(List<LocalMapFormatInfo> list) {
        this.list = list;
    }

    public void appendItem(LocalMapFormatInfo item) {
        if (null != item)
            ((LinkedList<LocalMapFormatInfo>)this.list).addLast(item);
    }

    public void prependItem(LocalMapFormatInfo item) {
        if (null != item)
            ((LinkedList<LocalMapFormatInfo>)this.list).addFirst(item);
    }

    public void addItem(LocalMapFormatInfo item) {
        if (null != item)
            this.list.add(item);
    }
}
