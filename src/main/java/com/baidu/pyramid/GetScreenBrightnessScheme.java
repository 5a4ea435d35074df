/*
 * Describes the bridge call that reads screen brightness.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取系统屏幕亮度
 */
@Scheme(classify = "swan/v8")
public class GetScreenBrightnessScheme {
    /**
     * The exposed name is getScreenBrightness, but the path and native method use getBrightness
     * under _naSystem.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getBrightness\",\"method\":\"_naSwan" +
            "._naSystem.getBrightness\",\"authority\":\"swanAPI\",\"name\":\"getScreenBrightness\",\"invoke\":\"swan" +
            ".method.jsonString\"}";
}
