/*
 * One hook that uploads a file keyed by a string and returns an UploadResult.
 */
package com.baidu.searchbox.aperf.bosuploader.a;

import androidx.annotation.NonNull;

import java.io.File;

public abstract class UploadStrategy {
    public abstract UploadResult uploadFile(
            @NonNull String file, @NonNull File upFile);
}
