// Stand-in for the mini-app SDK's scheme call (outside code): the parameters a mini app passed with one API call.
package com.baidu.searchbox.unitedscheme;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UnitedSchemeEntity {
    /** The call's synchronous answer (obfuscated hcp). */
    public JSONObject result;

    private final Map<String, String> mParams;

    public UnitedSchemeEntity(Map<String, String> params) {
        mParams = params != null ? params : new HashMap<String, String>();
    }

    public String getParam(String key) {
        return mParams.get(key);
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    @Override
    public String toString() {
        return "UnitedSchemeEntity" + mParams;
    }
}
