/*
 * Reads the string at data.content into textInfo.text. If either key is missing, the exception is
 * printed and the VslInfo is still returned, with a non-null TextInfo whose text is unset.
 */
package com.baidu.iov.voice.dispatch.parsers;

import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调的文本内容
 */
public abstract class TextResultParser extends BaseResultParser {
    @Override
    protected VslInfo parseResult(VSLData vslData, JSONObject jsonObject) {
        VslInfo vslInfo = new VslInfo();
        vslInfo.textInfo = new VslInfo.TextInfo();

        try {
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            String content = jsonObjectData.getString("content");
            vslInfo.textInfo.text = content;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return vslInfo;
    }
}
