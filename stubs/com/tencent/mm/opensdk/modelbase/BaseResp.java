package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's reply base (the SDK is not here): the error code, 0 when WeChat did it.
 */
public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
