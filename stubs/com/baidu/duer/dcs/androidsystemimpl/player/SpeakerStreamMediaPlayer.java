// Stand-in for the DuerOS SDK's stream player for speech (the maker's SDK, not served): the stream type and usage its
// audio output is opened with.
package com.baidu.duer.dcs.androidsystemimpl.player;

import com.baidu.duer.dcs.api.player.IMediaPlayer;

public abstract class SpeakerStreamMediaPlayer implements IMediaPlayer {
    protected int streamType;
    protected int usage;

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }
}
