package com.baidu.duer.dcs.api.player;

/**
 * Stand-in for the DuerOS SDK's listener of the spoken position in a speech stream.
 */
public interface ITTSPositionInfoListener {
    void onPositionInfo(long position, long offset, long duration);
}
