package com.baidu.platform.comapi.newsearch.exception;

/**
 * A basic {@code SearchResultException}.
 */
public class SearchResultException extends Exception {

    /**
     * Fixed serialization id. The three exception subclasses extend this checked type, so one
     * catch covers all of them.
     */
    private static final long serialVersionUID = 6592601230403348929L;

    /**
     * Constructs a new search result exception
     */
    public SearchResultException() {
        super();
    }

    /**
     * Constructs a new search result exception with the current detail message and the given cause.
     *
     * @param detailMessage the detail message for this throwable.
     * @param throwable     the cause of this throwable.
     */
    public SearchResultException(String detailMessage, Throwable throwable) {
        // Both values go straight to Exception. Either may be null, and getMessage or getCause
        // then return null.
        super(detailMessage, throwable);
    }

    /**
     * Constructs a new search result exception with the current detail message.
     *
     * @param detailMessage the detail message for this throwable.
     */
    public SearchResultException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new search result exception with the given cause.
     *
     * @param throwable the cause of this throwable.
     */
    public SearchResultException(Throwable throwable) {
        super(throwable);
    }

}
