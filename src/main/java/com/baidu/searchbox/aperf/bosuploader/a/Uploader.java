package com.baidu.searchbox.aperf.bosuploader.a;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public interface Uploader {

    /**
     * Uploads what is pending; FileUploadStrategy does so in batches of five.
     */
    void upload();

    /**
     * 语义： 加入上传队列
     * @param files 待上传文件
     * @param bizName biz名字
     * @param fileType 文件类型
     */
    void enqueue(@NonNull List<File> files, @NonNull String bizName, @NonNull String fileType);
}
