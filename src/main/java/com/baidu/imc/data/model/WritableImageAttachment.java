package com.baidu.imc.data.model;

/**
 * Combines writable file fields with image dimensions and adds setters for them.
 */
public interface WritableImageAttachment extends WritableAttachment, ImageAttachment {

    /**
     * Set the height of this image attachment item.
     */
    public void setHeight(int height);

    /**
     * Set the width of this image attachment item.
     */
    public void setWidth(int width);
}
