/*
 * Describes the synchronous media-volume query.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 同步获取系统音量
 */
@Scheme(classify = "swan/v8")
public class GetMediaVolumeSyncScheme {
    /**
     * Takes no args and routes through the aiapps jsbridge dispatch with url invoke, as the
     * battery and rotation sync entries do.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getMediaVolumeSync\",\"method\":\"_naSwan" +
            ".Bdbox_aiapps_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getMediaVolumeSync\",\"invoke\"" +
            ":\"swan.method.url\"}";
}
