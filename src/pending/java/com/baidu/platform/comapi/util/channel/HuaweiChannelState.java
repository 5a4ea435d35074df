/*
 * Sets the app channel from a location named by the system property ro.com.baidu.baidumap. The
 * property value goes through OEMChannel.buildInnerPath, and only if that yields a non-empty path
 * and OEMChannel reports a channel is the channel info passed to setChl, whose result is returned.
 * Otherwise the method returns false.
 */
package com.baidu.platform.comapi.util.channel;

import android.text.TextUtils;

import com.baidu.mpcr.model.OEMChannel;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comapi.util.SystemProperties;

public class HuaweiChannelState implements ChannelState {

    @Override
    public boolean handleChannelInfo() {
        // SystemProperties.get returns null when the property cannot be read.
        String path = SystemProperties.get("ro.com.baidu.baidumap");
        OEMChannel config = OEMChannel.getInstance();
        if (path != null && !TextUtils.isEmpty(path) && config != null) {
            path = config.buildInnerPath(path);
            if (path != null && !TextUtils.isEmpty(path) && config.hasChannel()) {
                String cuid = config.getChannelInfo();
                return SysOSAPIv2.getInstance().setChl(cuid);
            }
        }
        return false;
    }
}
