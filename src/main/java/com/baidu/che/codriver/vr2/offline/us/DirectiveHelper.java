/*
 * Builds Directive objects locally in the same shape as received ones: a header with namespace,
 * name and two fresh random UUID ids, the raw message JSON, the raw payload string and a typed
 * payload. The payload class is looked up in PayloadConfig by namespace and name. Two shortcuts
 * build the Speak directive for spoken text and the Listen directive with a timeout. The Speak
 * directive uses the namespace and name that DirectiveDispatcher.removeBeforeSpeakDirective
 * searches for.
 */
package com.baidu.che.codriver.vr2.offline.us;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.che.codriver.utils.CLog;
import com.baidu.che.codriver.vr2.offline.us.base.OfflinePayload;
import com.baidu.duer.dcs.util.message.DialogRequestIdHeader;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.duer.dcs.util.message.PayloadConfig;

import java.util.UUID;

public class DirectiveHelper {

    private static final String TAG = "DirectiveHelper";

    /**
     * payload must be non-null, because the log line already calls toJSONString on it. Each call
     * gets new random dialogRequestId and messageId values, so no two built directives share ids.
     */
    public static Directive createDirective(String namespace, String name, JSONObject payload) {
        CLog.d(TAG, "namespace = " + namespace + " ,name = " + name + " ,payload = " + payload.toJSONString());
        JSONObject root = new JSONObject();
        JSONObject head = new JSONObject();
        head.put("namespace", namespace);
        head.put("name", name);
        head.put("dialogRequestId", UUID.randomUUID().toString());
        head.put("messageId", UUID.randomUUID().toString());
        root.put("header", head);
        root.put("payload", payload);

        // rawMessage is the whole {"header": ..., "payload": ...} object serialized by fastjson.
        String rawMessage = JSON.toJSONString(root);
        Directive directive = new Directive();
        // The header map is serialized and parsed back so it becomes a typed
        // DialogRequestIdHeader.
        directive.header = JSON.parseObject(JSON.toJSONString(head), DialogRequestIdHeader.class);
        directive.setRawMessage(rawMessage);
        directive.rawPayload = JSON.toJSONString((payload));
        Class payloadClass = null;
        // When a class is registered for this namespace and name, the raw payload is parsed into
        // it. A result that is not a Payload subclass, or no registered class at all, falls back
        // to a plain Payload.
        payloadClass = PayloadConfig.getInstance().findPayloadClass(namespace, name);
        if (payloadClass != null) {
            try {
                Object t = JSON.parseObject(directive.rawPayload, payloadClass);
                if (t instanceof Payload) {
                    directive.payload = (Payload) t;
                } else {
                    directive.payload = new Payload();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            directive.payload = new Payload();
        }
        return directive;
    }

    /**
     * The text is sent with format TEXT under voice_output/Speak.
     */
    public static Directive createSpeakDirective(String content) {
        CLog.d(TAG, "content = " + content);
        OfflinePayload payload = new OfflinePayload();
        payload.put("content", content);
        payload.put("format", "TEXT");
        return createDirective("ai.dueros.device_interface.voice_output", "Speak", payload);
    }

    /**
     * The timeout is stored in the payload as a millisecond count under voice_input/Listen.
     */
    public static Directive createListenDirective(int timeoutInMilliseconds) {
        CLog.d(TAG, "timeoutInMilliseconds = " + timeoutInMilliseconds);
        OfflinePayload payload = new OfflinePayload();
        payload.put("timeoutInMilliseconds", timeoutInMilliseconds);
        return createDirective("ai.dueros.device_interface.voice_input", "Listen", payload);
    }
}
