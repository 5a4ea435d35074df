/*
 * Describes the bridge call that returns information about a file.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取文件信息
 */
@Scheme(classify = "swan/v8")
public class GetFileInfoScheme {
    /**
     * filePath is typed plain string while digestAlgorithm carries the trailing =; both go to
     * /file/getInfo through jsbridge dispatch.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"filePath\",\"value\":\"string\"}," +
            "{\"name\":\"digestAlgorithm\",\"value\":\"string=\"}],\"path\":\"/file/getInfo\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\"," +
            "\"name\":\"getFileInfo\",\"invoke\":\"swan.method.url\"}";
}
