/*
 * Holds messages in a static, synchronized map keyed by message id, shared by the whole process.
 * An empty id is rejected on every operation, and storing a null message is ignored.
 */
package com.baidu.im.channel;

import com.baidu.im.frame.utils.StringUtil2;
import com.baidu.im.sdk.ImMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 按消息id保存在内存中的消息。
 */

public class PendingMessageStore {

    private static Map<String, ImMessage> messageMap;

    static {
        messageMap = Collections.synchronizedMap(new HashMap<String, ImMessage>());
    }

    static ImMessage getMessage(String msgId) {
        if (StringUtil2.isEmpty(msgId)) {
            return null;
        }
        return messageMap.get(msgId);
    }

    static void storeMessage(String msgId, ImMessage msg) {
        if (StringUtil2.isEmpty(msgId) || msg == null) {
            return;
        }
        // An existing message under the same id is replaced.
        messageMap.put(msgId, msg);
    }

    static ImMessage removeMessage(String msgId) {
        if (StringUtil2.isEmpty(msgId)) {
            return null;
        }
        return messageMap.remove(msgId);
    }

    static void clear() {
        messageMap.clear();
    }
}
