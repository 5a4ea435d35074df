package com.baidu.imc.api;

import com.baidu.imc.callback.Callback;

import java.io.InputStream;

/** Local file storage of the IM client (attachments). */
public interface StorageApi {
    void saveStream(InputStream inputStream, Callback<String> callback);

    String saveBytes(byte[] bytes);

    byte[] readFileBytes(String path);

    void clearFiles();

    InputStream openInputStream(String localPath);

    String resolvePath(String path);

    long getTotalSize();
}
