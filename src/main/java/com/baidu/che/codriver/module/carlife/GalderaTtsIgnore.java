package com.baidu.che.codriver.module.carlife;

import android.text.TextUtils;

/**
 * Which answer texts are not spoken: one with nothing to say.
 */
public class GalderaTtsIgnore {
    public static boolean needIgnore(String content) {
        return TextUtils.isEmpty(content) || TextUtils.getTrimmedLength(content) == 0;
    }
}
