package com.baidu.imc.impl.im.message.content;

import com.baidu.imc.callback.ResultListener;
import com.baidu.imc.data.model.WritableAttachment;

import java.io.File;

/** A file attachment of a message: the local file it was made from; it is not uploaded until a sender does. */
public class BDHiFileMessageContent implements WritableAttachment {
    private String fileName;
    private String filePath;
    private ResultListener<String> uploadListener;

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void setFilePath(String resource) {
        this.filePath = resource;
    }

    @Override
    public long getFileSize() {
        return filePath == null ? 0 : new File(filePath).length();
    }

    @Override
    public String getLocalResource() {
        return filePath;
    }

    @Override
    public boolean isFileUploaded() {
        return false;
    }

    @Override
    public void loadResource(ResultListener<String> listener) {
        // The resource is the local file itself: nothing to load, and ResultListener has no call to report through.
    }

    @Override
    public void setFileUploadListener(ResultListener<String> listener) {
        uploadListener = listener;
    }
}
