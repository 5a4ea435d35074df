/*
 * Sink for message ids sent by route-plan listeners, with optional integer and object payloads.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute.msgreceiver;

public interface MsgCallback {

    void sendMessage(int msgId);

    void sendMessage(int msgId, int what, Object obj);

    void sendMessage(int msgId, Object object);

    void sendMessage(int msgId, int arg1, int arg2, Object obj);
}
