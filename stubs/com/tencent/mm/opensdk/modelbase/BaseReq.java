package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's request base (the SDK is not here): the transaction id a reply is matched by.
 */
public abstract class BaseReq {
    public String transaction;
}
