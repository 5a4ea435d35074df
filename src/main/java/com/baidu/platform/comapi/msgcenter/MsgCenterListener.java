package com.baidu.platform.comapi.msgcenter;

/**
 * Told the message center's answer: the access token (or null) and what happened (MessageType).
 */
public interface MsgCenterListener {
    void onGetToken(String token, int type);
}
