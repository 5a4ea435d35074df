package com.baidu.searchbox.aperf.bosuploader;

/**
 * Stand-in for the performance uploader's environment: the upload service is not here, so its base
 * address is the "aperf.upload.server" system property, by default this machine.
 */
public final class UploadEnv {
    private UploadEnv() {
    }

    public static String getBaseUrl() {
        return System.getProperty("aperf.upload.server", "http://localhost:8091/aperf/upload");
    }
}
