package com.baidu.imc.data.model;

/**
 * Mutable view of an attachment; the getters come from Attachment.
 */
public interface WritableAttachment extends Attachment {

    /**
     * Set the file name of this attachment item.
     */
    public void setFileName(String fileName);

    /**
     * Set the local resource this attachment item refers to.
     */
    public void setFilePath(String resource);
}
