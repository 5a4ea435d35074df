/*
 * Reads the string at data.locCity into labelInfo.label. If either key is missing, the exception
 * is printed and a VslInfo with a non-null, unlabelled LabelInfo is returned. vslData is not used.
 */
package com.baidu.iov.voice.dispatch.parsers;

import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置结果解析
 */
public abstract class LocationResultParser extends BaseResultParser {
    @Override
    protected VslInfo parseResult(VSLData vslData, JSONObject jsonObject) {
        VslInfo vslInfo = new VslInfo();

        vslInfo.labelInfo = new VslInfo.LabelInfo();

        try {
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            String locCity = jsonObjectData.getString("locCity");
            vslInfo.labelInfo.label = locCity;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return vslInfo;
    }
}
