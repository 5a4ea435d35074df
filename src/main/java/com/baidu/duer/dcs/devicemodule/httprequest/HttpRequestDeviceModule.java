/*
 * Carries out the HTTP request described by a "DoHttpRequest" directive and reports the outcome
 * back as an event. handleDirective routes the directive to handleDoHttpRequestDirective, which
 * turns the payload body into bytes according to its dataType, builds request parameters and sends
 * the request through the shared HttpAgent as GET, POST or any other method. Each callback passes
 * the directive's payload on to sendRequestSucceeded or sendRequestFailed, which copy its token
 * into a reply and send it with the sender given at construction. supportPayload registers
 * HttpRequestPayload so the directive arrives already parsed into that type.
 */
package com.baidu.duer.dcs.devicemodule.httprequest;

import android.text.TextUtils;
import android.util.Base64;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.devicemodule.httprequest.message.HttpRequestFailedPayload;
import com.baidu.duer.dcs.devicemodule.httprequest.message.HttpRequestPayload;
import com.baidu.duer.dcs.devicemodule.httprequest.message.HttpRequestSucceededPayload;
import com.baidu.duer.dcs.http.HttpAgent;
import com.baidu.duer.dcs.http.HttpCall;
import com.baidu.duer.dcs.http.HttpRequestParams;
import com.baidu.duer.dcs.http.HttpResponse;
import com.baidu.duer.dcs.http.callback.HttpCallback;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.MessageIdHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * HTTP Request Device Module 实现
 */

public class HttpRequestDeviceModule extends BaseDeviceModule {

    /**
     * Events go out through this field; the superclass constructor is given only the namespace,
     * not the sender.
     */
    private final IMessageSender messageSender;

    public HttpRequestDeviceModule(IMessageSender sender) {
        super("ai.dueros.device_interface.http");
        this.messageSender = sender;
    }

    /**
     * This module contributes no client context state.
     */
    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        String name = directive.getName();
        // Only "DoHttpRequest" is handled; any other name raises UNSUPPORTED_OPERATION.
        if (name.equals("DoHttpRequest")) {
            handleDoHttpRequestDirective(directive);
        } else {
            throw new HandleDirectiveException
                    (HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION,
                            "No device to handle the directive");
        }
    }

    @Override
    public void release() {

    }

    private void handleDoHttpRequestDirective(Directive directive) {
        // 解析payload
        final HttpRequestPayload payload = (HttpRequestPayload) directive.getPayload();

        // Empty defaults mean that, when the payload or its body is absent, the switch matches no
        // case and the request is sent with a null body.
        String dataType = "";
        String data = "";
        byte[] body = null;
        if (payload != null && payload.body != null) {
            dataType = payload.body.dataType;
            data = payload.body.data;
        }
        switch (dataType) {
            case "TEXT":
                if (payload != null && payload.body != null && payload.body.data != null) {
                    // Text is converted with the platform default charset.
                    body = payload.body.data.getBytes();
                }
                break;
            case "BASE64_ENCODED_BINARY":
                // The Base64 text is decoded back to the raw bytes to send.
                body = Base64.decode(data, Base64.DEFAULT);
                break;
        }

        // Without a URL the directive is dropped and no event of any kind is sent. Otherwise the
        // one readTimeoutInMilliseconds value bounds both the header read and the body read.
        if (payload == null || TextUtils.isEmpty(payload.url)) {
            return;
        }
        // 构造请求参数
        HttpRequestParams params = new HttpRequestParams.Builder().url(payload.url)
                .headers(payload.headers).bodyByte(body).
                        connectionTimeoutInMilliseconds(payload.connectionTimeoutInMilliseconds).readHeadTimeoutInMilliseconds(payload.readTimeoutInMilliseconds).
                        readBodyTimeoutInMilliseconds(payload.readTimeoutInMilliseconds)
                .build();

        // 发起网络请求
        if (TextUtils.equals("GET", payload.method)) {
            // All three branches use identical callbacks, so success and failure reporting do not
            // depend on the method.
            HttpAgent.getInstance().get(params, new HttpCallback() {

                @Override
                public void onError(HttpCall call, final Exception e, int id) {
                    sendRequestFailed(e, payload);
                }

                @Override
                public void onResponse(HttpCall call, final HttpResponse response) {
                    sendRequestSucceeded(response, payload);
                }

                // A cancelled call produces no event, so the server hears nothing back for it.
                @Override
                public void onCancel() {

                }
            });

        } else if (TextUtils.equals("POST", payload.method)) {
            HttpAgent.getInstance().post(params, new HttpCallback() {

                @Override
                public void onError(HttpCall call, final Exception e, int id) {
                    sendRequestFailed(e, payload);
                }

                @Override
                public void onResponse(HttpCall call, final HttpResponse response) {
                    sendRequestSucceeded(response, payload);
                }

                @Override
                public void onCancel() {

                }
            });

        } else {
            // Any other method string, including null, is handed to simpleRequest unchanged;
            // TextUtils.equals does not throw on null.
            HttpAgent.getInstance().simpleRequest(payload.method, params, new HttpCallback() {

                @Override
                public void onError(HttpCall call, final Exception e, int id) {
                    sendRequestFailed(e, payload);
                }

                @Override
                public void onResponse(HttpCall call, final HttpResponse response) {
                    sendRequestSucceeded(response, payload);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Every failure is reported with reason "OTHER". The exception's toString, its class name plus
     * message, is the only detail sent.
     */
    private void sendRequestFailed(Exception e, HttpRequestPayload payload) {
        HttpRequestFailedPayload httpRequestFailedPayload = new HttpRequestFailedPayload();
        httpRequestFailedPayload.token = payload.token;
        httpRequestFailedPayload.reason = "OTHER";
        httpRequestFailedPayload.errorMessage = e.toString();
        MessageIdHeader messageIdHeader = new MessageIdHeader("ai.dueros.device_interface.http",
                "HttpRequestFailed");
        Event event = new Event(messageIdHeader, httpRequestFailedPayload);
        messageSender.sendEvent(event, null);
    }

    /**
     * The status code is sent as a string, for example 200 becomes "200".
     */
    private void sendRequestSucceeded(final HttpResponse response, HttpRequestPayload payload) {
        HttpRequestSucceededPayload httpRequestSucceededPayload = new HttpRequestSucceededPayload();
        httpRequestSucceededPayload.token = payload.token;
        httpRequestSucceededPayload.code = String.valueOf(response.code());
        httpRequestSucceededPayload.headers = response.headers();
        httpRequestSucceededPayload.body = new HttpRequestSucceededPayload.Body();

        String data = null;
        // The case-insensitive check treats "application/json; charset=utf-8" or "text/html" as
        // TEXT. "image/png" or a missing Content-Type falls to the binary branch.
        String contentType = response.header("Content-Type");
        if (contentType != null && (contentType.toLowerCase().contains("charset")
                || contentType.toLowerCase().contains("text/")
                || contentType.toLowerCase().contains("application/json"))) {
            httpRequestSucceededPayload.body.dataType = "TEXT";
            data = response.body();
        } else {
            httpRequestSucceededPayload.body.dataType = "BASE64_ENCODED_BINARY";
            try {
                InputStream inputStream = response.byteStream();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                // The stream is drained in 2048-byte chunks until read returns -1, so the whole
                // body is held in memory.
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (-1 == bytesRead) {
                        break;
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
                // Base64.DEFAULT wraps the output with line breaks.
                data = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
                // A read error turns the outcome into a failure event, and the return keeps a
                // success event from also being sent.
                sendRequestFailed(e, payload);
                return;
            }
        }
        httpRequestSucceededPayload.body.data = data;

        // 回传事件
        MessageIdHeader messageIdHeader = new MessageIdHeader("ai.dueros.device_interface.http",
                "HttpRequestSucceeded");
        Event event = new Event(messageIdHeader, httpRequestSucceededPayload);
        messageSender.sendEvent(event, null);
    }

    /**
     * 获取该模块支持的directive的payload
     */
    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> payloadHashMap = new HashMap<>();
        // The key is the namespace and directive name joined with no separator.
        payloadHashMap.put(getNameSpace() + "DoHttpRequest", HttpRequestPayload.class);
        return payloadHashMap;
    }
}
