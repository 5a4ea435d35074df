/*
 * Base parser that reduces a recognised VSL command to its id and type. The JSON result is
 * ignored, and a null VSLData yields an empty VslInfo rather than null.
 */
package com.baidu.iov.aiapps.voice.impl;

import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;
import com.baidu.iov.voice.dispatch.parsers.BaseResultParser;

import org.json.JSONObject;

/**
 * vsl解析后基类
 * 解析结果只保留vsl的id与type
 */
public abstract class VoiceCommandBase extends BaseResultParser {

    @Override
    protected VslInfo parseResult(VSLData vslData, JSONObject jsonObject) {
        VslInfo vslInfo = new VslInfo();
        if (vslData != null) {
            vslInfo.id = vslData.id;
            vslInfo.type = vslData.type;
        }
        return vslInfo;
    }
}
