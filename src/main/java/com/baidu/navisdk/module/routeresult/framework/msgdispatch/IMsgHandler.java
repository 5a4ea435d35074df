package com.baidu.navisdk.module.routeresult.framework.msgdispatch;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * handleMessage is called for each message whose what is in the set returned by
 * messageSetCareAbout. That set is fetched once, at registration.
 */
public interface IMsgHandler {

    /**
     * 消息回调
     * @param message extends RouteResultMessage
     */
    <T extends RouteResultMessage> void handleMessage(T message);

    /**
     * 获取关心的消息集合
     * @return CopyOnWriteArraySet<Integer>
     */
    CopyOnWriteArraySet<Integer> messageSetCareAbout();
}
