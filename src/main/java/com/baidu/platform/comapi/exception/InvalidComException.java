package com.baidu.platform.comapi.exception;

/**
 * Thrown when a native component (engine) is not available or refuses a call.
 */
public class InvalidComException extends ComapiCheckedException {
    public InvalidComException() {
    }

    public InvalidComException(String msg) {
        super(msg);
    }
}
