/*
 * Tries three candidate locations in a fixed order and stops at the first that yields a channel.
 * The first is the system partition's lib directory, checked through buildInnerPath; the second
 * and third are the data and system etc/appchannel paths, checked through buildInnerPathNoneSo. A
 * success forwards OEMChannel's channel info to setChl and returns its result, and if no candidate
 * succeeds the method returns false.
 */
package com.baidu.platform.comapi.util.channel;

import android.os.Environment;
import android.text.TextUtils;

import com.baidu.mpcr.model.OEMChannel;
import com.baidu.platform.comapi.util.SysOSAPIv2;

public class OPPOChannelState implements ChannelState{

    @Override
    public boolean handleChannelInfo() {
        // With the usual system root this is /system/lib.
        String oppoPath = Environment.getRootDirectory().getAbsolutePath() + "/lib";
        // With the usual data directory this is /data/etc/appchannel.
        String oppoPath2 = Environment.getDataDirectory().getAbsolutePath() + "/etc/appchannel";
        OEMChannel config = OEMChannel.getInstance();
        if (oppoPath != null && !TextUtils.isEmpty(oppoPath) && config != null) {
            oppoPath = config.buildInnerPath(oppoPath);
            if (oppoPath != null && !TextUtils.isEmpty(oppoPath) && config.hasChannel()) {
                String cuid = config.getChannelInfo();
                return SysOSAPIv2.getInstance().setChl(cuid);
            }
        }

        if (oppoPath2 != null && !TextUtils.isEmpty(oppoPath2) && config != null) {
            oppoPath2 = config.buildInnerPathNoneSo(oppoPath2);
            if (oppoPath2 != null && !TextUtils.isEmpty(oppoPath2) && config.hasChannel()) {
                String cuid = config.getChannelInfo();
                return SysOSAPIv2.getInstance().setChl(cuid);
            }
        }

        // The third candidate reuses oppoPath2 and is reached only when the first two produced no
        // channel.
        oppoPath2 = Environment.getRootDirectory().getAbsolutePath() +"/etc/appchannel";
        if (oppoPath2 != null && !TextUtils.isEmpty(oppoPath2) && config != null) {
            oppoPath2 = config.buildInnerPathNoneSo(oppoPath2);
            if (oppoPath2 != null && !TextUtils.isEmpty(oppoPath2) && config.hasChannel()) {
                String cuid = config.getChannelInfo();
                return SysOSAPIv2.getInstance().setChl(cuid);
            }
        }

        return false;
    }
}
