/*
 * Looks for a channel in three fixed locations, in order, and stops at the first that yields a
 * non-empty path while OEMChannel reports a channel. The first location is resolved with
 * buildInnerPath; the other two use buildInnerPathNoneSo. On a match the channel info goes to
 * SysOSAPIv2.setChl and that call's result is returned, so a false from setChl ends the search
 * without trying later locations. When no location matches, the answer is false.
 */
package com.baidu.platform.comapi.util.channel;

import android.os.Environment;
import android.text.TextUtils;

import com.baidu.mpcr.model.OEMChannel;
import com.baidu.platform.comapi.util.SysOSAPIv2;

public class RootFileChannelChecker implements ChannelChecker {

    @Override
    public boolean matches() {
        // With a root directory of /system and a data directory of /data, the three paths are
        // /system/lib, /data/etc/appchannel and /system/etc/appchannel.
        String libpath = Environment.getRootDirectory().getAbsolutePath() + "/lib";
        String etcpath = Environment.getDataDirectory().getAbsolutePath() + "/etc/appchannel";
        String root_etcpath = Environment.getRootDirectory().getAbsolutePath() + "/etc/appchannel";
        OEMChannel channel = OEMChannel.getInstance();
        String channe;
        String channelInfomation;
        // The libpath null and empty checks always pass because the value is built by
        // concatenation; only the channel check can fail here.
        if (libpath != null && !TextUtils.isEmpty(libpath) && channel != null) {
            channelInfomation = channel.buildInnerPath(libpath);
            if (channelInfomation != null && !TextUtils.isEmpty(channelInfomation)
                    && channel.hasChannel()) {
                channe = channel.getChannelInfo();
                return SysOSAPIv2.getInstance().setChl(channe);
            }
        }

        if (etcpath != null && !TextUtils.isEmpty(etcpath) && channel != null) {
            // The etc directories go through buildInnerPathNoneSo instead of buildInnerPath.
            channelInfomation = channel.buildInnerPathNoneSo(etcpath);
            if (channelInfomation != null && !TextUtils.isEmpty(channelInfomation)
                    && channel.hasChannel()) {
                channe = channel.getChannelInfo();
                return SysOSAPIv2.getInstance().setChl(channe);
            }
        }

        if (root_etcpath != null && !TextUtils.isEmpty(root_etcpath) && channel != null) {
            channelInfomation = channel.buildInnerPathNoneSo(root_etcpath);
            if (channelInfomation != null && !TextUtils.isEmpty(channelInfomation)
                    && channel.hasChannel()) {
                channe = channel.getChannelInfo();
                return SysOSAPIv2.getInstance().setChl(channe);
            }
        }
        return false;
    }
}
