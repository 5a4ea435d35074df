/*
 * Describes the bridge call that reads clipboard data.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取剪贴板数据
 */
@Scheme(classify = "swan/v8")
public class GetClipboardDataScheme {
    /**
     * Takes no args; jsonString invoke calls _naSystem.getClipboardData by name rather than
     * through a path dispatch.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getClipboardData\",\"method\":\"_naSwan._naSystem" +
            ".getClipboardData\",\"authority\":\"swanAPI\",\"name\":\"getClipboardData\",\"invoke\":\"swan.method" +
            ".jsonString\"}";
}
