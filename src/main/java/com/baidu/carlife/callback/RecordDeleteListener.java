/*
 * Callback that receives the list position of a record item to delete.
 */
package com.baidu.carlife.callback;

public interface RecordDeleteListener {
    public void deleteRecordItem(int position);
}
