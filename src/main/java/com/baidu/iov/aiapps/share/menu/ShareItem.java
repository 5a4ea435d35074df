/*
 * Menu entry pairing an integer id with drawable and string resource ids; ShareMenuAdapter shows
 * the resources and reports the id on click.
 */
package com.baidu.iov.aiapps.share.menu;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class ShareItem {

    /**
     * Ids handed back to the click listener; ShareMenu uses ID_SECOND and ID_THIRD.
     */
    public static final int ID_FIRST = 1;
    public static final int ID_SECOND = 2;
    public static final int ID_THIRD = 3;
    public static final int ID_FOURTH = 4;
    public static final int ID_FIFTH = 5;

    private int mId;
    @DrawableRes
    private int iconRes;
    @StringRes
    private int titleRes;

    public ShareItem(int id, @DrawableRes int iconRes, @StringRes int titleRes) {
        mId = id;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public int getId() {
        return mId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
