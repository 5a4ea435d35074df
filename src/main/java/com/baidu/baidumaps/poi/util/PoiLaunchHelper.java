package com.baidu.baidumaps.poi.util;

import android.os.Handler;

import com.baidu.entity.pb.SearchLauncher;

import java.util.HashMap;
import java.util.Map;

public class PoiLaunchHelper {

    public void checkLaunch(SearchLauncher launcher, Handler handler) {
        if (launcher != null && handler != null) {
            return;
        }
    }

    /**
     * Values are read by position and keys are ignored, so "a=131&b=Beijing" yields city_id "131"
     * and city_name "Beijing"; params must not be null.
     */
    public Map<String, String> parseCityParams(String params) {
        String[] paramArray = params.split("&");
        // Needs exactly two pairs, each with text after "="; otherwise null.
        if (paramArray.length == 2 && paramArray[0].split("=").length > 1 && paramArray[1].split("=").length > 1) {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("city_id", paramArray[0].split("=")[1]);
            paramMap.put("city_name", paramArray[1].split("=")[1]);
            return paramMap;
        }

        return null;

    }

}
