/*
 * Message header that adds messageId and dialogRequestId fields to the namespace and name passed
 * to Header.
 */
package com.baidu.che.codriver.module.schedulemanager.payload;

import com.baidu.duer.dcs.util.message.Header;

public class BaseHeader extends Header {
    public String messageId;
    public String dialogRequestId;

    public BaseHeader(String namespace, String name) {
        super(namespace, name);
    }
}
