package com.baidu.imc.impl.im.message.content;

import com.baidu.imc.data.model.AudioAttachment;

/** A voice attachment: a file attachment with its length and whether it was played. */
public class BDHiVoiceMessageContent extends BDHiFileMessageContent implements AudioAttachment {
    private int duration;
    private boolean played;

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public boolean isPlayed() {
        return played;
    }

    @Override
    public void setPlayed(boolean played) {
        this.played = played;
    }
}
