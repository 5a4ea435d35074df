/*
 * Asks the MIUI system class, through reflection, for a channel path for the map package, lets
 * OEMChannel build a path from it, and, when that result is non-empty and a channel is present,
 * hands the channel info to SysOSAPIv2.setChl, whose result becomes the answer.
 */
package com.baidu.platform.comapi.util.channel;

import android.text.TextUtils;

import com.baidu.mpcr.model.OEMChannel;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.lang.reflect.Method;

public class MiuiChannelChecker implements ChannelChecker {

    @Override
    public boolean matches() {
        OEMChannel channel = OEMChannel.getInstance();
        String miui7_channel = channel.buildPath(readMiuiChannelPath("com.baidu.BaiduMap"));
        if (channel != null && miui7_channel != null && !TextUtils.isEmpty(miui7_channel)
                && channel.hasChannel()) {
            String channe = channel.getChannelInfo();
            return SysOSAPIv2.getInstance().setChl(channe);
        }
        return false;
    }

    /**
     * Returns an empty string when the class or method is absent or the call throws, so non-MIUI
     * devices simply fail the check.
     */
    private String readMiuiChannelPath(String info) {
        String junkPath = "";
        try {
            Class<?> c = Class.forName("miui.os.MiuiInit");
            Method m = c.getMethod("getMiuiChannelPath", String.class);
            // A null receiver means a static method is called.
            junkPath = (String) m.invoke(null, info);
        } catch (Exception e) {
            junkPath = "";
        }

        return junkPath;
    }
}
