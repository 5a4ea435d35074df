package com.baidu.navi.protocol.pack;

import com.baidu.navi.protocol.model.DataStruct;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a command's data into its JSON reply text. */
public abstract class BasePacker {

    public abstract String packResult(DataStruct data);

    /** The part every reply shares: the command's error code, before the packer adds its own values. */
    protected void prePackResult(JSONObject jo, DataStruct data) {
        try {
            jo.put("errCode", data.commandResult == null ? 0 : data.commandResult.errCode);
        } catch (JSONException e) {
        }
    }
}
