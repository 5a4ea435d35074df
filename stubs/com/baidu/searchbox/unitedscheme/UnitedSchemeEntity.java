// Stand-in for the mini-app SDK's scheme call (outside code): the parameters a mini app passed with one API call.
package com.baidu.searchbox.unitedscheme;

import java.util.HashMap;
import java.util.Map;

public class UnitedSchemeEntity {
    private final Map<String, String> mParams;

    public UnitedSchemeEntity(Map<String, String> params) {
        mParams = params != null ? params : new HashMap<String, String>();
    }

    public String getParam(String key) {
        return mParams.get(key);
    }

    @Override
    public String toString() {
        return "UnitedSchemeEntity" + mParams;
    }
}
