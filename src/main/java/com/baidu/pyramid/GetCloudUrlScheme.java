/*
 * Describes the bridge call that fetches a download URL for a cloud file.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取云文件的下载url
 */
@Scheme(classify = "swan/v8")
public class GetCloudUrlScheme {
    /**
     * Arguments are service, api, a stringMap whose type nests a fileID string, an Object-typed
     * fileMap and cb; the path is /cloudGetUrl.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"service\",\"value\":\"string\"}," +
            "{\"name\":\"api\",\"value\":\"string\"}," +
            "{\"name\":\"stringMap\",\"value\":{\"type\":{\"fileID\":\"string\"}}}," +
            "{\"name\":\"fileMap\",\"value\":\"Object\"}," +
            "{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/cloudGetUrl\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\"," +
            "\"name\":\"getCloudUrl\",\"invoke\":\"swan.method.url\"}";
}
