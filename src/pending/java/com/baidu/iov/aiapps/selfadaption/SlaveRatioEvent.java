package com.baidu.iov.aiapps.selfadaption;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.event.a.b_2;
import com.baidu.swan.apps.event.a_2;

import org.json.JSONObject;

public class SlaveRatioEvent extends b_2 {
    private JSONObject mData;
    private String slaveID;

    public SlaveRatioEvent(@NonNull String type, String slaveID, JSONObject data) {
        super(type);
        mData = data;
        this.slaveID = slaveID;
    }

    /**
     * Adds slaveid before data, so the script receives the target webview id along with the ratio.
     */
    @Override
    public String tw(String type) {
        String jsEvent = "";
        jsEvent += a_2.ai(type, "slaveid", slaveID);
        jsEvent += a_2.d(type, "data", mData);
        return jsEvent;
    }
}
