/*
 * Describes the synchronous auto-rotation query as a constant JSON string.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取自动旋转状态 同步方式
 */
@Scheme(classify = "swan/v8")
public class GetAutoRotationSyncScheme {
    /**
     * Takes no args and goes through the aiapps jsbridge dispatch, not the android one, with url
     * invoke.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getAutoRotationSync\",\"method\":\"_naSwan" +
            ".Bdbox_aiapps_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getAutoRotationSync\",\"invoke" +
            "\":\"swan.method.url\"}";
}
