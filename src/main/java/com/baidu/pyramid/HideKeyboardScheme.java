/*
 * Describes the call that hides the soft keyboard natively.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 调用native方法隐藏键盘
 */
@Scheme(classify = "swan/v8")
public class HideKeyboardScheme {
    /**
     * Uses the utils authority yet goes through the android jsbridge dispatch to /hideKeyboard.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/hideKeyboard\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"hideKeyboard\",\"invoke\":\"swan" +
            ".method.url\"}";
}
