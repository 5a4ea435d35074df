/*
 * parseResult always returns null, so handleResult receives null on every callback.
 */
package com.baidu.iov.voice.dispatch.parsers;

import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;

import org.json.JSONObject;

/**
 * 空回调参数
 */
public abstract class EmptyResultParser extends BaseResultParser {
    @Override
    protected VslInfo parseResult(VSLData vslData, JSONObject jsonObject) {
        return null;
    }
}
