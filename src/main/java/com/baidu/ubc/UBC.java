package com.baidu.ubc;

import org.json.JSONObject;

/**
 * The statistics client's entry. An event goes into the pending batch; no statistics server is
 * configured here, so the batch is kept and not sent.
 */
public class UBC {
    private static final UploadData PENDING = UploadData.newInMemory();

    public static void onEvent(String id, JSONObject content) {
        EventUploadItem item = new EventUploadItem(id, content.toString(), System.currentTimeMillis());
        synchronized (PENDING) {
            PENDING.writeItem(item, item.getDataSize());
        }
    }
}
