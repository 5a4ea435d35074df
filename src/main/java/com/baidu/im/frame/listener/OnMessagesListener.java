/*
 * Callback receiving a StoredMessage list plus a long total count.
 */
package com.baidu.im.frame.listener;

import java.util.List;

import com.baidu.imc.impl.im.store.StoredMessage;

public interface OnMessagesListener {

    void onMessages(List<StoredMessage> messages, long totalCount);
}
