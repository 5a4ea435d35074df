package com.baidu.imc.impl.im.request;

import com.baidu.im.sdk.BinaryMessage;

/** A request of the client: what goes to the server as a binary message. */
public abstract class BaseRequest implements Payload2<Object> {
    public abstract BinaryMessage toBinaryMessage();
}
