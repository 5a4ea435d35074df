package com.baidu.platform.comapi.newsearch.exception;

/**
 * A specific {@code PreProcessException}.
 */
public class PreProcessException extends SearchResultException {
    /**
     * Set only by the constructor. Message and cause stay null because the no-argument superclass
     * constructor runs.
     */
    private int errorCode;

    /**
     * Constructs a new pre-process exception with the given error code.
     *
     * @param errCode the detail error code for this exception.
     */
    public PreProcessException(int errCode) {
        errorCode = errCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
