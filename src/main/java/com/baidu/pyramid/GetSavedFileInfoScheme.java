/*
 * Describes the bridge call that reads a saved file's information.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取已保存文件的信息
 */
@Scheme(classify = "swan/v8")
public class GetSavedFileInfoScheme {
    /**
     * Requires filePath as plain string, routed to /file/getSavedFileInfo through jsbridge
     * dispatch.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"filePath\",\"value\":\"string\"}],\"path\":\"/file/getSavedFileInfo\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getSavedFileInfo\"," +
            "\"invoke\":\"swan.method.url\"}";
}
