package com.baidu.searchbox.logsystem.basic.upload;

import androidx.annotation.NonNull;

import com.baidu.searchbox.aperf.bosuploader.a.UploadResult;

import java.io.File;

/** Sends one log file of the log system. */
public abstract class BaseUploader {
    public abstract UploadResult upload(@NonNull String fileName, @NonNull File file);
}
