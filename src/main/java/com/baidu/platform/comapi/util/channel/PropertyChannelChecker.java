/*
 * Reads the system property ro.com.baidu.baidumap and resolves it to a path with
 * OEMChannel.buildInnerPath. When the property and the built path are non-empty and a channel is
 * present, the channel info is passed to SysOSAPIv2.setChl and that call's result is returned; any
 * other case returns false.
 */
package com.baidu.platform.comapi.util.channel;

import android.text.TextUtils;

import com.baidu.mpcr.model.OEMChannel;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comapi.util.SystemProperties;

public class PropertyChannelChecker implements ChannelChecker {

    @Override
    public boolean matches() {
        String path_prop = SystemProperties.get("ro.com.baidu.baidumap");
        OEMChannel channel = OEMChannel.getInstance();
        if (path_prop != null && !TextUtils.isEmpty(path_prop) && channel != null) {
            String channelInfomation = channel.buildInnerPath(path_prop);

            if (channelInfomation != null && !TextUtils.isEmpty(channelInfomation)
                    && channel.hasChannel()) {
                String channe = channel.getChannelInfo();
                return SysOSAPIv2.getInstance().setChl(channe);
            }
        }
        return false;
    }
}
