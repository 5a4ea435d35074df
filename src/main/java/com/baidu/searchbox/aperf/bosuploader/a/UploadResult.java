/*
 * Read-only pair of a success flag and an optional message. The no-argument constructor reports
 * success, and the one-argument constructor leaves the message null.
 */
package com.baidu.searchbox.aperf.bosuploader.a;

import androidx.annotation.Nullable;

/**
 * 上传结果封装
 */
public class UploadResult {
    private boolean success = true;
    @Nullable
    private String message = null;

    public UploadResult() {
    }

    public UploadResult(boolean success){
        this.success = success;
    }

    public UploadResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    @Nullable
    public String getMessage() {
        return message;
    }
}
