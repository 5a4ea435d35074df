package com.baidu.imc.impl.im.message.content;

import com.baidu.imc.data.model.WritableImageAttachment;

/** An image attachment: a file attachment with the image's size in pixels. */
public class BDHiImageMessageContent extends BDHiFileMessageContent implements WritableImageAttachment {
    private int width;
    private int height;

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }
}
