package com.baidu.baidumaps.poi.newpoi.home.util;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

/**
 * Text helpers of the suggestion rows: server text with markup as styled text, and whether a text
 * row shows at all.
 */
public class DialogShowHideListener {

    public static CharSequence toHtmlText(String source) {
        return Html.fromHtml(source);
    }

    /** VISIBLE for a text to show, GONE for a null or empty one. */
    public static int getTextVisibility(String text) {
        return TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
    }
}
