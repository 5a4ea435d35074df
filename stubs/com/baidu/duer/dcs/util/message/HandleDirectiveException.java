package com.baidu.duer.dcs.util.message;

/**
 * Stand-in for the DuerOS SDK's error of a device module that cannot handle a directive (unchecked: a
 * module may pass a directive on to its parent without declaring it).
 */
public class HandleDirectiveException extends RuntimeException {
    public enum ExceptionType {
        UNEXPECTED_INFORMATION_RECEIVED,
        UNSUPPORTED_OPERATION,
        INTERNAL_ERROR
    }

    private final ExceptionType exceptionType;

    public HandleDirectiveException(ExceptionType exceptionType, String message) {
        super(message);
        this.exceptionType = exceptionType;
    }

    public ExceptionType getExceptionType() {
        return exceptionType;
    }
}
