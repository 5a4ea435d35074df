/*
 * Describes the bridge call that reads image information.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取图片信息
 */
@Scheme(classify = "swan/v8")
public class GetImageInfoScheme {
    /**
     * Its sole arg is the src string, plain typed, sent to /getImageInfo through jsbridge
     * dispatch.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"src\",\"value\":\"string\"}],\"path\":\"/getImageInfo\",\"method" +
            "\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getImageInfo\",\"invoke\":\"swan.method.url\"}";
}
