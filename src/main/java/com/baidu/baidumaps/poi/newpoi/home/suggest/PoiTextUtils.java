/*
 * Null-safe text helpers for binding strings to views. HTML goes through the span-aware path on
 * API 24 and up and SpanTagHandler below that, while empty strings map to View.GONE or colour 0.
 */
package com.baidu.baidumaps.poi.newpoi.home.suggest;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.baidu.baidumaps.poi.util.SpanTagHandler;

public class PoiTextUtils {

    public static CharSequence htmlToSpanned(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Empty text gives "" before the version check, so both HTML paths only ever get non-empty
        // input.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? PoiHomeHelper.fromHtmlWithSpans(text) : Html.fromHtml(text, null, new SpanTagHandler());
    }

    public static int getVisibility(String text) {
        return TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
    }

    public static int parseColor(String text) {
        // A non-empty string that Color.parseColor cannot read throws IllegalArgumentException
        // instead of returning 0.
        return TextUtils.isEmpty(text) ? 0 : Color.parseColor(text);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
    public static String stripHtml(String content){
        return Html.fromHtml(content).toString();
    }
}
