package com.baidu.platform.comapi.newsearch.exception;

/**
 * A specific {@code SearchResultException}.
 */
public class ProtobufResultException extends SearchResultException {
    /**
     * Fixed serialization id. Changing it makes previously serialized instances of this exception
     * unreadable.
     */
    private static final long serialVersionUID = 344693828944588170L;

    /**
     * Constructs a new protobuf result exception
     */
    public ProtobufResultException() {
        super();
    }

    /**
     * Constructs a new protobuf result exception with the current detail message and the given cause.
     *
     * @param detailMessage the detail message for this throwable.
     * @param throwable     the cause of this throwable.
     */
    public ProtobufResultException(String detailMessage, Throwable throwable) {
        // Message and cause pass unchanged to SearchResultException, so callers catching the base
        // type still see both.
        super(detailMessage, throwable);
    }

    /**
     * Constructs a new protobuf result exception with the current detail message.
     *
     * @param detailMessage the detail message for this throwable.
     */
    public ProtobufResultException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new protobuf result exception with the given cause.
     *
     * @param throwable the cause of this throwable.
     */
    public ProtobufResultException(Throwable throwable) {
        super(throwable);
    }

}
