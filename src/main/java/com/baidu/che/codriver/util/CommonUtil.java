package com.baidu.che.codriver.util;

import android.text.TextUtils;

import java.util.Collection;

/**
 * The co-driver's small checks: empty lists and texts, and numbers spoken or written as text.
 */
public class CommonUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The number in the text, or 0 when the text is not one (an index or volume then counts as none).
     */
    public static int toInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
