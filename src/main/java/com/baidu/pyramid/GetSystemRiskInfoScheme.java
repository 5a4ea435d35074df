/*
 * Describes the call that reads risk-control information.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获得RiskInfo风控信息
 */
@Scheme(classify = "swan/v8")
public class GetSystemRiskInfoScheme {
    /**
     * Takes no args and routes through the aiapps jsbridge dispatch to /getSystemRiskInfo with url
     * invoke.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getSystemRiskInfo\",\"method\":\"_naSwan" +
            ".Bdbox_aiapps_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getSystemRiskInfo\",\"invoke\":\"swan" +
            ".method.url\"}";
}
