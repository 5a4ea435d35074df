/*
 * Describes the bridge call that reads administrative region data.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取行政区划数据
 */
@Scheme(classify = "swan/v8")
public class GetRegionDataScheme {
    /**
     * Built from pieces joined with a leading +, each starting with its own comma, so any
     * reordering must keep those separators; there are no args.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getRegionData\""
            + ",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\""
            + ",\"authority\":\"swanAPI\",\"name\":\"getRegionData\""
            + ",\"invoke\":\"swan.method.url\"}";
}
