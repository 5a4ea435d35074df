/*
 * Tries two system properties in order, ro.com.baidu.baidumap and then ro.preinstall.path, each
 * resolved to a path by OEMChannel.buildInnerPath. The first property that yields a non-empty path
 * while OEMChannel reports a channel decides the outcome: its channel info goes to
 * SysOSAPIv2.setChl, whose return value is returned. If neither property yields a path, the answer
 * is false.
 */
package com.baidu.platform.comapi.util.channel;

import android.text.TextUtils;

import com.baidu.mpcr.model.OEMChannel;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comapi.util.SystemProperties;

public class PreinstallChannelChecker implements ChannelChecker {

    @Override
    public boolean matches() {
        String path_prop = SystemProperties.get("ro.com.baidu.baidumap");
        OEMChannel channel = OEMChannel.getInstance();

        if (path_prop != null && !TextUtils.isEmpty(path_prop) && channel != null) {
            String innerPath = channel.buildInnerPath(path_prop);

            if (innerPath != null && !TextUtils.isEmpty(innerPath) && channel.hasChannel()) {
                String channe = channel.getChannelInfo();
                return SysOSAPIv2.getInstance().setChl(channe);
            }
        }

        // Reached only when the first property is unset or empty, or gave no path or channel; once
        // the first branch calls setChl, its result is returned even if false.
        String preinstall_path = SystemProperties.get("ro.preinstall.path");
        if (!TextUtils.isEmpty(preinstall_path) && channel != null) {
            String channelPath = channel.buildInnerPath(preinstall_path);
            if (!TextUtils.isEmpty(channelPath) && channel.hasChannel()) {
                String channe = channel.getChannelInfo();
                return SysOSAPIv2.getInstance().setChl(channe);
            }
        }
        return false;
    }
}
