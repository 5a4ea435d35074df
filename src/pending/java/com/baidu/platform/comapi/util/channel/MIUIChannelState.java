/*
 * Sets the app channel on MIUI. It asks miui.os.MiuiInit, through reflection, for the channel path
 * of package com.baidu.BaiduMap and passes that path through OEMChannel.buildPath. When the result
 * is non-empty and a channel exists, the channel info is handed to setChl and that result is
 * returned; otherwise the method returns false.
 */
package com.baidu.platform.comapi.util.channel;

import android.text.TextUtils;

import com.baidu.mpcr.model.OEMChannel;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.lang.reflect.Method;

public class MIUIChannelState implements ChannelState {

    @Override
    public boolean handleChannelInfo() {
        OEMChannel config = OEMChannel.getInstance();
        String path = getChannelPath("com.baidu.BaiduMap");
        path = config.buildPath(path);
        if (config != null && path != null && !TextUtils.isEmpty(path) && config.hasChannel()) {
            String cuid = config.getChannelInfo();
            return SysOSAPIv2.getInstance().setChl(cuid);
        }

        return false;
    }

    private String getChannelPath(String pkgName) {
        // Stays the empty string when the reflective lookup fails, so buildPath receives "" on
        // devices without MiuiInit.
        String channelPath = "";
        try {
            Class<?> miuiInit = Class.forName("miui.os.MiuiInit");
            Method getChannelPath = miuiInit.getMethod("getMiuiChannelPath", String.class);
            channelPath = (String) getChannelPath.invoke(null, pkgName);
        } catch (Exception e) {
            // not a MIUI system, no channel path
        }
        return channelPath;
    }
}
