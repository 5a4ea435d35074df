/*
 * Callback fired when the record item at index is deleted.
 */
package com.baidu.carlife.listener;

public interface RecordItemListener {

    /**
     * recordItem被删除的回调
     */
    public void deleteRecordItem(int index);

}
