/*
 * Answers "RequirePushAck" directives by sending a "PushAck" event that echoes the directive's
 * token back to the server, with client context attached. handleDirective checks the directive
 * name, then the payload type, before calling sendPushAckEvent. sendPushAckEvent is public, so an
 * ack can also be sent without a directive. supportPayload registers RequirePushAckPayload so that
 * the type check can succeed.
 */
package com.baidu.duer.dcs.devicemodule.notifications;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.devicemodule.notifications.message.PushAckPayload;
import com.baidu.duer.dcs.devicemodule.notifications.message.RequirePushAckPayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.HashMap;

/**
 * PushService Device Module实现
 */
public class PushServiceDeviceModule extends BaseDeviceModule {

    public PushServiceDeviceModule(IMessageSender sender) {
        // The sender goes to the superclass; the messageSender used below is not declared here.
        super("ai.dueros.device_interface.push_service", sender);
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        String name = directive.header.getName();
        Payload payload = directive.getPayload();
        if (name.equals("RequirePushAck")) {
            // A payload of another type, or null, is ignored without an error, so no ack is sent.
            if (payload instanceof RequirePushAckPayload) {
                RequirePushAckPayload requirePushAckPayload = (RequirePushAckPayload) directive.getPayload();
                sendPushAckEvent(requirePushAckPayload.token);
            }
        } else {
            throw new HandleDirectiveException
                    (HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION,
                            "PushService cannot handle the directive");
        }
    }

    @Override
    public void release() {

    }

    /**
     * 收到服务端的应答之后，发送PushAck请求给服务端
     *
     * @param token 收到的应答时，服务端带过来的token
     */
    public void sendPushAckEvent(String token) {
        MessageIdHeader messageIdHeader = new MessageIdHeader(getNameSpace(), "PushAck");
        PushAckPayload payload = new PushAckPayload(token);
        Event event = new Event(messageIdHeader, payload);
        // Unlike a plain send, this call attaches client context to the ack.
        messageSender.sentEventAndAttachClientContext(event, null);

    }

    /**
     * 获取该模块支持的directive的payload
     *
     * @return 支持的payload类别的map
     */
    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> payloadHashMap = new HashMap<>();
        // The map key is the namespace and directive name concatenated with no separator.
        payloadHashMap.put(getNameSpace() + "RequirePushAck", RequirePushAckPayload.class);
        return payloadHashMap;
    }
}
