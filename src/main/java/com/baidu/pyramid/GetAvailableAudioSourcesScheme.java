/*
 * Describes the bridge call listing available audio input sources.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取可用的音频输入源
 */
@Scheme(classify = "swan/v8")
public class GetAvailableAudioSourcesScheme {
    /**
     * Takes no args and uses url invoke through jsbridge dispatch to the
     * /audio/getAvailableAudioSources path.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/audio/getAvailableAudioSources\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\"," +
            "\"name\":\"getAvailableAudioSources\",\"invoke\":\"swan.method.url\"}";
}
