package com.baidu.platform.comapi.map;

import android.graphics.Bitmap;

/** One image of the location layer (e.g. the car arrow): the bitmap, its size, name and whether it turns with the heading. */
public class OverlayLocationData {
    private Bitmap image;
    private int imgWidth;
    private int imgHeight;
    private String imgName;
    private int rotation;

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setImgWidth(int width) {
        imgWidth = width;
    }

    public void setImgHeight(int height) {
        imgHeight = height;
    }

    public void setImgName(String name) {
        imgName = name;
    }

    /** 1: the image turns with the heading; 0: it stays upright. */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
