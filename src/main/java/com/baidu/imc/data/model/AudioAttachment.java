package com.baidu.imc.data.model;

/**
 * Audio reuses VideoAttachment for getDuration, is always writable, and adds play state.
 */
public interface AudioAttachment extends WritableAttachment, VideoAttachment {

    /**
     * Determine whether the audio attachment has been played.
     */
    public boolean isPlayed();

    /**
     * Set the duration of the audio attachment.
     */
    public void setDuration(int duration);

    /**
     * Set the play state of the audio attachment.
     */
    public void setPlayed(boolean played);
}
