/*
 * parseResult always returns null, so handleResult is always called with null.
 */
package com.baidu.iov.voice.dispatch.parsers;

import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;

import org.json.JSONObject;

/**
 * 没有回调结果
 */
public abstract class NullResultParser extends BaseResultParser {
    @Override
    protected VslInfo parseResult(VSLData vslData, JSONObject jsonObject) {
        return null;
    }
}
