package com.baidu.navisdk.util.http.center;

import java.util.HashMap;
import java.util.List;

public class BNHttpCenterHelper {
    /** The parameters as a name → value map (a later pair of the same name wins); empty for null. */
    public static HashMap<String, String> formatParams(List<? extends NameValuePair> params) {
        HashMap<String, String> map = new HashMap<>();
        if (params != null) {
            for (NameValuePair pair : params) {
                if (pair != null && pair.getName() != null) {
                    map.put(pair.getName(), pair.getValue());
                }
            }
        }
        return map;
    }
}
