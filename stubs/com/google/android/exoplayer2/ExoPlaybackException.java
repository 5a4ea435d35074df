package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  a playback error; type TYPE_SOURCE / TYPE_RENDERER / TYPE_UNEXPECTED. */
public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;
    public final int type;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public java.io.IOException getSourceException() {
        return getCause() instanceof java.io.IOException ? (java.io.IOException) getCause() : new java.io.IOException(getCause());
    }

    public Exception getRendererException() {
        return getCause() instanceof Exception ? (Exception) getCause() : new Exception(getCause());
    }

    public RuntimeException getUnexpectedException() {
        return getCause() instanceof RuntimeException ? (RuntimeException) getCause() : new RuntimeException(getCause());
    }
}
