/*
 * Plain data holder for one app's voice state: state is APP_STATE_FRONT (1) or
 * APP_STATE_BACKGROUND (0), defaulting to background, next to name, key, extra JSON and slots.
 */
package com.baidu.swan.voice;

import com.baidu.iov.aiapps.common.util.INoProguard;
import com.baidu.iov.voice.data.AppClientContext;

import java.util.List;

import org.json.JSONObject;

public class AppStateMsg implements INoProguard {

    public static int APP_STATE_FRONT = 1;
    public static int APP_STATE_BACKGROUND = 0;

    public int state = 0;
    public String appname;
    public String appkey;
    public JSONObject extra;
    public List<AppClientContext.Slot> slots;

}
