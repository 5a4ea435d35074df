package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.util.message.DcsRequestBody;

/**
 * Stand-in for the DuerOS SDK's listener told of each event body sent to the cloud.
 */
public interface IDcsRequestBodySentListener {
    void onDcsRequestBody(DcsRequestBody dcsRequestBody);
}
