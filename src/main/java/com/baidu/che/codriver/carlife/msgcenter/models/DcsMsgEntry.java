package com.baidu.che.codriver.carlife.msgcenter.models;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * One directive handed from a device module to the app's message dispatchers: its namespace
 * (which picks the dispatcher), its name and its parsed payload.
 */
public class DcsMsgEntry {
    public String namespace;
    public String name;
    public Payload content;

    @Override
    public String toString() {
        return "DcsMsgEntry{namespace=" + namespace + ", name=" + name + ", content=" + content + "}";
    }
}
