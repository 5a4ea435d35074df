package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.api.player.IMediaPlayer;

/**
 * Stand-in for the DuerOS SDK's channel player: a media player that is one channel of the SDK's
 * multi-channel output, made active or inactive by the channel strategy.
 */
public interface IChannelMediaPlayer extends IMediaPlayer {
    void setActive(boolean active);

    boolean isActive();
}
