package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat open SDK's shared text (the SDK is not here).
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
