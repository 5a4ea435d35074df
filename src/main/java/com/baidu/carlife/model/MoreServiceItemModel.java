/*
 * Carries one entry of a more-services list: a title, an image resource id and an int tag id for
 * the clicked view, each set and read through plain accessors.
 */
package com.baidu.carlife.model;

public class MoreServiceItemModel {
    private String itemTitleName;
    private int imgResId;
    private int clickViewTagId;

    public String getItemTitleName() {
        return itemTitleName;
    }

    public void setItemTitleName(String itemTitleName) {
        this.itemTitleName = itemTitleName;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int mImgResId) {
        this.imgResId = mImgResId;
    }

    public int getClickViewTagId() {
        return clickViewTagId;
    }

    public void setClickViewTagId(int mClickViewTagId) {
        this.clickViewTagId = mClickViewTagId;
    }
}
