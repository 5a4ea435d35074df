/*
 * Passes each location.tool command with a non-empty param, plus its raw data, to the installed
 * LocationTool's onReceive.
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.ToolNames;
import com.baidu.che.codriversdk.manager.CdLocationManager;

public class LocationCommandHandler implements RequestManager.CommandHandler {
    private static final String TAG = "LocationCommandHandler";

    /**
     * Null until setLocationTool runs; commands arriving before then are logged and dropped.
     */
    private CdLocationManager.LocationTool locationTool;

    public void setLocationTool(CdLocationManager.LocationTool locationTool) {
        this.locationTool = locationTool;
    }

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d(TAG, "onReceiveCommand-cmdType:" + cmdType + ";param:" + param + ";data:" + data);
        //定位回调
        if (!TextUtils.equals(cmdType, ToolNames.LOCATION_TOOL)) {
            return null;
        }
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        if (locationTool != null) {
            locationTool.onReceive(param, data);
        }
        // Every path returns null, so no reply value comes from this handler.
        return null;
    }
}
