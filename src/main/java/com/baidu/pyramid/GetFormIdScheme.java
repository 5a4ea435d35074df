/*
 * Describes the bridge call that obtains a formId and handles subscription authorization.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取formId同时完成服务通知订阅授权
 */
@Scheme(classify = "swan/v8")
public class GetFormIdScheme {
    /**
     * All five args end in =; templateId is typed string|Array, so either form is declared, and
     * the call routes to /getFormId through dispatch.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"skipSubscribeAuthorize\",\"value\":\"boolean=\"}," +
            "{\"name\":\"subscribeId\",\"value\":\"string=\"}," +
            "{\"name\":\"templateId\",\"value\":\"string|Array=\"}," +
            "{\"name\":\"reportType\",\"value\":\"string=\"}," +
            "{\"name\":\"cb\",\"value\":\"string=\"}]," +
            "\"path\":\"/getFormId\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\"," +
            "\"name\":\"getFormId\",\"invoke\":\"swan.method.url\"}";
}
