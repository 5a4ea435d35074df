package com.baidu.platform.comapi.newsearch.exception;

/**
 * A specific {@code JsonResultException}.
 */
public class JsonResultException extends SearchResultException {

    /**
     * Fixed serialization id. Changing it makes previously serialized instances of this exception
     * unreadable.
     */
    private static final long serialVersionUID = 1179040642862725796L;

    /**
     * Constructs a new json result exception
     */
    public JsonResultException() {
        super();
    }

    /**
     * Constructs a new json result exception with the current detail message and the given cause.
     *
     * @param detailMessage the detail message for this exception.
     * @param throwable     the cause of this exception.
     */
    public JsonResultException(String detailMessage, Throwable throwable) {
        // Message and cause pass unchanged to SearchResultException, so getMessage and getCause
        // behave as for any checked exception.
        super(detailMessage, throwable);
    }

    /**
     * Constructs a new json result exception with the current detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public JsonResultException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new json result exception with the given cause.
     *
     * @param throwable the cause of this exception.
     */
    public JsonResultException(Throwable throwable) {
        super(throwable);
    }

}
