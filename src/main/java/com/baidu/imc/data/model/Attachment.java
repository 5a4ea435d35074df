package com.baidu.imc.data.model;

import com.baidu.imc.callback.ResultListener;

/**
 * Common contract for the image, video and audio attachments. Both loadResource and the upload
 * listener report through a ResultListener typed to String.
 */
public interface Attachment extends Element2 {

    /**
     * Get the file name of this attachment item.
     */
    public String getFileName();

    /**
     * Get the file size of the attachment item.
     */
    public long getFileSize();

    /**
     * Get the local resource this attachment item refers to.
     */
    public String getLocalResource();

    /**
     * Determine if the attachment item is uploaded.
     */
    public boolean isFileUploaded();

    /**
     * Load the resource of this attachment.
     */
    public void loadResource(ResultListener<String> listener);

    /**
     * Set a listener to monitor file upload status for this attachment.
     */
    public void setFileUploadListener(ResultListener<String> listener);
}
