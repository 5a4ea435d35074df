/*
 * An unchecked exception that the event factory throws for classes that fail the type check or
 * cannot be instantiated.
 */
package com.baidu.mapframework.bmes;

public class BmesException extends RuntimeException {

    private static final long serialVersionUID = -4444078212156711765L;

    public BmesException(String message) {
        super(message);
    }

    public BmesException(Throwable cause) {
        super(cause);
    }

    public BmesException(String s, Throwable cause) {
        super(s, cause);
    }
}
