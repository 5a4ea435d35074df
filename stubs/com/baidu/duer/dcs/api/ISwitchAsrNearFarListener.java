package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's listener told when switching between near and far microphones ends.
 */
public interface ISwitchAsrNearFarListener {
    void onEnd();
}
