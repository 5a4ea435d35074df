package com.baidu.iov.aiapp.adapter.share.model;

import android.graphics.Bitmap;

/**
 * What a mini-app asks the host to share: title, text, image, page path, link, kind and the picture itself.
 */
public class ShareContent {
    private String title;
    private String content;
    private String imageUrl;
    private String path;
    private String linkUrl;
    private int type;
    private Bitmap bitmap;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getType() {
        return type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
