/*
 * Event message that carries a slave ID and a JSON payload and renders them as JavaScript through
 * JsEventUtils.
 */
package com.baidu.iov.aiapps.core.event;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.event.JsEventUtils;
import com.baidu.swan.apps.event.message.EventMessage;

import org.json.JSONObject;

public class SlaveEvent extends EventMessage {

    private String slaveID;
    private JSONObject mData;

    public SlaveEvent(@NonNull String mType, String slaveID, JSONObject jsonObject) {
        super(mType);
        this.slaveID = slaveID;
        mData = jsonObject;
    }

    /**
     * Joins two fragments built under the caller's key: a string field slaveid, then a JSON field
     * data.
     */
    @Override
    public String toJsCode(String key) {
        return JsEventUtils.stringField(key, "slaveid", slaveID)
                + JsEventUtils.jsonField(key, "data", mData);
    }

}
