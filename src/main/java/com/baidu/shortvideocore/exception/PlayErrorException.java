package com.baidu.shortvideocore.exception;

/** The player's error as the player view reports it: the cause and, for an HTTP failure, its response code (else 0). */
public class PlayErrorException extends PlaybackException {
    private final int responseCode;

    public PlayErrorException(Throwable cause) {
        this(cause, 0);
    }

    public PlayErrorException(Throwable cause, int responseCode) {
        super(cause);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
