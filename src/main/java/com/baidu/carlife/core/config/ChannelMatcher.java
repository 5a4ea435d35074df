/*
 * Keeps one shared set of vehicle channel names and uses it to decide whether the two seek key
 * codes must be swapped. swapCode reads the current vehicle channel each time it runs. It swaps
 * only when that channel is in the set, so any change made through setChannels applies to the next
 * call.
 */
package com.baidu.carlife.core.config;

import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;

import java.util.HashSet;
import java.util.Set;

public class ChannelMatcher {

    private static final String TAG = "b";
    private Set<String> channelSet;

    private ChannelMatcher(){
        initChannelSet();
    }

    public static ChannelMatcher getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private void initChannelSet(){
        channelSet = new HashSet<>();
    }

    public void setChannels(Set<String> channels) {
        // The caller's set replaces the current one by reference, so later changes the caller
        // makes to that set also change the result of swapCode.
        channelSet = channels;
    }

    private boolean isCurrentChannelMatched(){
        LogUtil2.debug(TAG,"isMatch getVehicleChannel:"
                , CommonParams.vehicleChannel.getVehicleChannel());
        return channelSet.contains(CommonParams.vehicleChannel.getVehicleChannel());
    }

    // 匹配的车机渠道下互换15和16两个键值
    public int swapCode(int code){
        if (isCurrentChannelMatched()){
            switch (code){
                case CommonParams.KEYCODE_SEEK_SUB:
                    return CommonParams.KEYCODE_SEEK_ADD;
                case CommonParams.KEYCODE_SEEK_ADD:
                    return CommonParams.KEYCODE_SEEK_SUB;
                default:
                    return code;
            }
        }
        return code;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation builds INSTANCE exactly once.
     */
    private static class InstanceHolder {
        private static final ChannelMatcher INSTANCE = new ChannelMatcher();
    }
}
