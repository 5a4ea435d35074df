package com.baidu.searchbox.aperf.bosuploader;

/** The outcome of one file upload: success and the server's answer or the failure. */
public class UploadResponse {
    private final boolean success;
    private final String message;

    public UploadResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
