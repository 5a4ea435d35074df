// Stand-in for the map SDK's long-link (server push) channel, outside code: no push server is reached here.
// Thrown when a long-link client can't be created.
package com.baidu.platform.comapi.exception;

public class ComInitException extends ComapiCheckedException {
    public ComInitException() {
    }

    public ComInitException(String msg) {
        super(msg);
    }
}
