/*
 * Describes the call that reads current system information.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取当前系统信息
 */
@Scheme(classify = "swan/v8")
public class GetSystemInfoScheme {
    /**
     * Uses the utils authority and calls _naUtils.getSystemInfo directly with jsonString invoke.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getSystemInfo\",\"method\":\"_naSwan._naUtils" +
            ".getSystemInfo\",\"authority\":\"utils\",\"name\":\"getSystemInfo\",\"invoke\":\"swan.method" +
            ".jsonString\"}";
}
