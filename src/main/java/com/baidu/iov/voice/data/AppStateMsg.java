/*
 * Holds an app state, APP_STATE_FRONT (1) or APP_STATE_BACKGROUND (0), with its slots and parsed
 * extra JSON.
 */
package com.baidu.iov.voice.data;

import com.baidu.iov.aiapps.common.util.INoProguard;

import java.util.List;

import org.json.JSONObject;

public class AppStateMsg implements INoProguard {
    public int state = 0;
    public List<AppClientContext.Slot> slots;
    public JSONObject extra;
    public static int APP_STATE_FRONT = 1;
    public static int APP_STATE_BACKGROUND = 0;
}
