package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's callback of a voice request's end or cancel.
 */
public interface IVoiceRequestListener {
    void onSucceed();
}
