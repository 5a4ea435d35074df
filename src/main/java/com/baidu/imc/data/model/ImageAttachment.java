package com.baidu.imc.data.model;

/**
 * Read-only image attachment; WritableImageAttachment adds setters for these dimensions.
 */
public interface ImageAttachment extends Attachment {

    /**
     * Get the height of the image.
     */
    public int getHeight();

    /**
     * Get the width of the image.
     */
    public int getWidth();
}
