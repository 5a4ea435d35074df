/*
 * Describes the bridge call that reads san data from the active slave.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 从当前活动的slave获取san数据
 */
@Scheme(classify = "swan/v8")
public class GetSanDataFromActiveSlaveScheme {
    /**
     * Takes no args; the path sits under /sConsole and goes through jsbridge dispatch.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/sConsole/getSanDataFromActiveSlave\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\"," +
            "\"name\":\"getSanDataFromActiveSlave\",\"invoke\":\"swan.method.url\"}";
}
