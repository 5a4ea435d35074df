/*
 * Builds a UserInfo from a JSON object by copying seven named string keys into public fields.
 */
package com.baidu.iov.aiapp.adapter.account.model;

import org.json.JSONObject;

public class UserInfo {
    public String uid;
    public String displayname;
    public String username;
    public String bduss;
    public String app;
    public String ptoken;
    public String extra;

    /**
     * Returns null only for a null object. optString gives an empty string, not null, for a
     * missing key, so a partial object still yields a UserInfo.
     */
    public static UserInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        UserInfo result = new UserInfo();
        result.uid = jsonObject.optString("uid");

        result.displayname = jsonObject.optString("displayname");
        result.username = jsonObject.optString("username");
        result.bduss = jsonObject.optString("bduss");

        result.app = jsonObject.optString("app");
        result.ptoken = jsonObject.optString("ptoken");
        result.extra = jsonObject.optString("extra");

        return result;
    }
}
