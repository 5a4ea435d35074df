package com.baidu.duer.dcs.api;

import java.io.InputStream;

/**
 * Stand-in for the DuerOS SDK's attachment of an event request (the recorded audio stream).
 */
public class RequestAttachment {
    public InputStream stream;

    public RequestAttachment(InputStream stream) {
        this.stream = stream;
    }
}
