/*
 * Tries two system properties in order, ro.com.baidu.baidumap and then ro.preinstall.path, each as
 * the base path for OEMChannel.buildInnerPath. The first that yields a non-empty path with a
 * channel present sets the channel through setChl and returns its result; otherwise the method
 * returns false.
 */
package com.baidu.platform.comapi.util.channel;

import android.text.TextUtils;

import com.baidu.mpcr.model.OEMChannel;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comapi.util.SystemProperties;

public class VivoChannelState implements ChannelState {
    @Override
    public boolean handleChannelInfo() {
        String path = SystemProperties.get("ro.com.baidu.baidumap");
        OEMChannel config = OEMChannel.getInstance();
        if (path != null && !TextUtils.isEmpty(path) && config != null) {
                path = config.buildInnerPath(path);
            if (path != null && !TextUtils.isEmpty(path) && config.hasChannel()) {
                String cuid = config.getChannelInfo();
                return SysOSAPIv2.getInstance().setChl(cuid);
            }
        }

        // TextUtils.isEmpty treats null as empty, so a property that cannot be read skips this
        // block.
        path = SystemProperties.get("ro.preinstall.path");
        if (!TextUtils.isEmpty(path) && config != null) {
            path = config.buildInnerPath(path);
            if (!TextUtils.isEmpty(path) && config.hasChannel()) {
                String cuid = config.getChannelInfo();
                return SysOSAPIv2.getInstance().setChl(cuid);
            }
        }

        return false;
    }
}
