package com.baidu.iov.aiapps.core.event;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.event.EventJsUtils;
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

    @Override
    public String buildJsCode(String key) {
        return EventJsUtils.buildStringProperty(key, "slaveid", slaveID)
                + EventJsUtils.buildJsonProperty(key, "data", mData);
    }

}
