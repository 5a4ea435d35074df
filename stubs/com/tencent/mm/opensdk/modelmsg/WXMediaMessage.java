package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

/**
 * Stand-in for the WeChat open SDK's message (the SDK is not here): title, description, thumbnail and the
 * shared object.
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public Bitmap thumbImage;
    public IMediaObject mediaObject;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }

    public interface IMediaObject {
    }
}
