/*
 * Describes the bridge call that reads local image data.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取本地图片数据
 */
@Scheme(classify = "swan/v8")
public class GetLocalImgDataScheme {
    /**
     * Here filePath ends in =, unlike in the file-info entries, and the call goes to
     * /getLocalImgData.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"filePath\",\"value\":\"string=\"}]," +
            "\"path\":\"/getLocalImgData\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\",\"name\":\"getLocalImgData\",\"invoke\":\"swan.method.url\"}";
}
