/*
 * Decides whether driving-regulation behaviour applies by matching the vehicle channel from
 * CommonParams against a static whitelist. A static debug flag bypasses that check. The whitelist
 * is seeded once, when the lazily created singleton is first requested. Because the set is static
 * and shared, addChannel can extend it at any time, before or after that.
 */
package com.baidu.galdera.custom;

import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;

import java.util.HashSet;

public class DrivingRules {

    private static final String TAG = "DrivingCustom";
    private static HashSet<String> allowedChannels = new HashSet<>();
    /**
     * Static, so setting it through any instance affects every caller, including LexusManager,
     * which reads it directly.
     */
    public static boolean drivingDebug = false;

    /**
     * 手动添加走行规制的渠道号
     */
    public static void addChannel(String channelNo) {
        allowedChannels.add(channelNo);
    }

    /**
     * 是否开启走行规制调试模式，忽略渠道号限制
     */
    public void setDrivingDebug(boolean pIsDriverDeBug) {
        drivingDebug = pIsDriverDeBug;
        LogUtil2.debug(TAG, "isDrivingDeBug:: ", pIsDriverDeBug);
    }

    /**
     * Debug mode wins first. Otherwise a null channel yields false, and any other value must equal
     * a whitelist entry exactly. A duplicate addChannel call changes nothing, since the set keeps
     * one copy.
     */
    public boolean isDrivingAllowed() {
        if (drivingDebug) {
            return true;
        }

        String vehicleChannel = CommonParams.vehicleChannel.getVehicleChannel();
        if (vehicleChannel == null) {
            return false;
        } else {
            return allowedChannels.contains(vehicleChannel);
        }
    }

    private DrivingRules() {
        initChannels();
    }

    public static DrivingRules getInstance() {
        return DrivingRules.SingletonHolder.INSTANCE;
    }

    private void initChannels() {
        allowedChannels.add("20980001");
        allowedChannels.add("20980002");
        allowedChannels.add("20980003");

        allowedChannels.add("21050001");
        allowedChannels.add("21050008");
        allowedChannels.add("21050009");
        allowedChannels.add("21050010");
        LogUtil2.debug(TAG, "走行规制的渠道号：", allowedChannels);
    }

    private static class SingletonHolder {
        private static DrivingRules INSTANCE = new DrivingRules();
    }
}
