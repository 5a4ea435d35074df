/*
 * Copies only the id and type from vslData. When vslData is null it returns an empty VslInfo, so
 * the result is never null.
 */
package com.baidu.iov.voice.dispatch.parsers;

import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;

import org.json.JSONObject;

/**
 * 仅填充 id 和 type
 */
public abstract class DefaultResultParser extends BaseResultParser {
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
