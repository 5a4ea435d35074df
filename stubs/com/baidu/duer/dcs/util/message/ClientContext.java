package com.baidu.duer.dcs.util.message;

/**
 * Stand-in for the DuerOS SDK's client context: the state a device module reports with a request.
 */
public class ClientContext {
    private final Header header;
    private final Payload payload;

    public ClientContext(Header header, Payload payload) {
        this.header = header;
        this.payload = payload;
    }

    public Header getHeader() {
        return header;
    }

    public Payload getPayload() {
        return payload;
    }
}
