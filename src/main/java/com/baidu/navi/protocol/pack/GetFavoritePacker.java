/*
 * Turns a get-favorite command result into a JSON string. It reads the "favoriteList" text from
 * the result bundle and parses it as a JSON array. prePackResult then fills the common fields, and
 * PackerUtil.createResultJSON wraps the object. The result is an empty string when the key is
 * absent or its text is empty.
 */
package com.baidu.navi.protocol.pack;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.navi.protocol.model.DataStruct;
import com.baidu.navi.protocol.model.GetFavoriteDataStruct;
import com.baidu.navi.protocol.util.PackerUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFavoritePacker extends BasePacker {

    public GetFavoritePacker() {
        super();
    }

    @Override
    public String packResult(DataStruct data) {
        String resultStr = "";
        Bundle bundle = ((GetFavoriteDataStruct) data).commandResult.params;
        if (bundle.containsKey("favoriteList")) {
            String content = "";
            content = bundle.getString("favoriteList", "");
            JSONObject jo = new JSONObject();
            JSONArray extData = null;
            if (!TextUtils.isEmpty(content)) {
                try {
                    // Invalid JSON is swallowed here and extData stays null; org.json drops a key
                    // put with a null value, so "favoriteList" is then left out.
                    extData = new JSONArray(content);
                } catch (JSONException e) {
                }
                prePackResult(jo, data);
                try {
                    jo.put("favoriteList", extData);
                } catch (JSONException e) {
                }

                JSONObject resultJSON = PackerUtil.createResultJSON(jo);
                if (resultJSON != null) {
                    resultStr = resultJSON.toString();
                }
            }
        }
        return resultStr;
    }

}
