package com.baidu.duer.dcs.util.message;

/**
 * Stand-in for the DuerOS SDK's event: a header and a payload that the device sends.
 */
public class Event {
    private final Header header;
    private final Payload payload;

    public Event(Header header, Payload payload) {
        this.header = header;
        this.payload = payload;
    }

    public Header getHeader() {
        return header;
    }

    public Payload getPayload() {
        return payload;
    }

    public String getName() {
        return header == null ? null : header.getName();
    }
}
