/*
 * Describes the synchronous slave-id query.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取Slave-id, 同步方法
 */
@Scheme(classify = "swan/v8")
public class GetSlaveIdSyncScheme {
    /**
     * Unlike several Sync entries, it calls _naSetting.getSlaveIdSync directly by jsonString
     * rather than through the aiapps dispatch.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getSlaveIdSync\",\"method\":\"_naSwan" +
            "._naSetting.getSlaveIdSync\",\"authority\":\"swanAPI\",\"name\":\"getSlaveIdSync\",\"invoke\":\"swan" +
            ".method.jsonString\"}";
}
