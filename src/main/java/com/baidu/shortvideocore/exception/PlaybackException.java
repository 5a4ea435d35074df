package com.baidu.shortvideocore.exception;

/** A failure while playing a video. */
public class PlaybackException extends Exception {
    public PlaybackException(Throwable cause) {
        super(cause);
    }
}
