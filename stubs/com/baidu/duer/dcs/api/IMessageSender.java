package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.util.message.Event;

/**
 * Stand-in for the DuerOS SDK's event sender that device modules are given.
 */
public interface IMessageSender {
    void sendEvent(Event event, IResponseListener listener);

    void sentEventAndAttachClientContext(Event event, IResponseListener listener);
}
