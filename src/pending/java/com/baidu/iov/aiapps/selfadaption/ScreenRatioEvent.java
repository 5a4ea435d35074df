package com.baidu.iov.aiapps.selfadaption;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.event.a.b_2;
import com.baidu.swan.apps.event.a_2;

import org.json.JSONObject;

public class ScreenRatioEvent extends b_2 {
    private JSONObject mData;

    public ScreenRatioEvent(@NonNull String type, JSONObject data) {
        super(type);
        mData = data;
    }

    /**
     * The JS event carries only the data field, for example {"screenRatio": 1.5}.
     */
    @Override
    public String tw(String type) {
        String jsEvent = "";
        jsEvent += a_2.d(type, "data", mData);
        return jsEvent;
    }
}
