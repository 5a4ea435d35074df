// Stand-in for the mini-app runtime's parameter parser: the call's "params" JSON read into the given model's fields;
// null when the call has no parameters or they don't parse.
package com.baidu.swan.apps.model;

import android.text.TextUtils;

import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class ModelParser {

    private ModelParser() {
    }

    public static <T> T parse(UnitedSchemeEntity entity, Class<T> type) {
        String params = entity.getParam("params");
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        try {
            return new Gson().fromJson(params, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
