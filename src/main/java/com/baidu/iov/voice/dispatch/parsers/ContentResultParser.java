/*
 * Reads the string at data.content into a new VslInfo.Content. If either key is missing, the
 * JSONException is printed and the VslInfo is still returned, with a non-null content whose text
 * is unset. vslData is not used.
 */
package com.baidu.iov.voice.dispatch.parsers;

import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容结果解析
 */
public abstract class ContentResultParser extends BaseResultParser {
    @Override
    protected VslInfo parseResult(VSLData vslData, JSONObject jsonObject) {
        VslInfo vslInfo = new VslInfo();

        vslInfo.content = new VslInfo.Content();
        try {
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            String content = jsonObjectData.getString("content");
            vslInfo.content.content = content;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return vslInfo;
    }
}
