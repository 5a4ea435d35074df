/*
 * JSON payload preset with isOffline true and an empty vrQuery; setVrQuery overwrites the query.
 */
package com.baidu.che.codriver.vr2.offline.us.base;

import com.alibaba.fastjson.JSONObject;

public class OfflinePayload extends JSONObject {
    public OfflinePayload() {
        super();
        put("isOffline", true);
        put("vrQuery", "");
    }

    public void setVrQuery(String vrQuery) {
        put("vrQuery", vrQuery);
    }

}
