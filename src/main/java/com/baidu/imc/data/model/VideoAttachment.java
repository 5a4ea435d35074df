package com.baidu.imc.data.model;

/**
 * Attachment with a duration; AudioAttachment extends it and adds the setter.
 */
public interface VideoAttachment extends Attachment {

    /**
     * Get the duration of this attachment.
     */
    public int getDuration();
}
