package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's listener told of each event body sent to the cloud.
 */
public interface IDcsRequestBodySentListener {
}
