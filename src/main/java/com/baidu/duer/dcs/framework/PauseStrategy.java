/*
 * Decides what happens to the other media channels when one channel starts or stops. On
 * activation, each other active channel whose priority is not higher than the newcomer's is
 * preempted: the SPEAK and ALERT channels are stopped and all others are paused. On deactivation,
 * every active channel tied at the highest priority is told to play again. Volume changes are
 * ignored.
 */
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.util.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedList;

public class PauseStrategy implements IMultiChannelStrategy {
    @Override
    public void activateChannel(
            DeviceModuleProvider.Channel activatingChannel,
            LinkedList<DeviceModuleProvider.Channel> channels) {
        for (DeviceModuleProvider.Channel channel : channels) {
            // The activating channel is skipped by reference, so the strategy never pauses or
            // stops the channel it is making room for.
            if (channel == activatingChannel) {
                continue;
            }
            // Only channels with a strictly higher priority keep running; a channel of equal
            // priority counts as preempted.
            if (channel.isActive() && channel.priority <= activatingChannel.priority) {
                // Channels are matched to SPEAK and ALERT by channelName string, not by object
                // identity.
                if (channel.channelName.equals(MediaChannel.SPEAK.channelName) || channel.channelName.equals(
                        MediaChannel.ALERT.channelName)) {

                    channel.stop();
                } else {
                    channel.pause();
                }
            }
        }
    }

    @Override
    public void deactivateChannel(
            DeviceModuleProvider.Channel deactivatedChannel,
            LinkedList<DeviceModuleProvider.Channel> channels) {
        // The deactivated channel is not excluded here, so whether it is resumed depends only on
        // its isActive() state.
        playTopPriorityChannels(channels);
    }

    @Override
    public void onVolumeChanged(DeviceModuleProvider.Channel activedChannel, float volume) {

    }

    private void playTopPriorityChannels(
            LinkedList<DeviceModuleProvider.Channel> channels) {
        ArrayList<DeviceModuleProvider.Channel> temp = new ArrayList<>();
        // Starting at 0 means active channels with negative priority are never resumed, while
        // priority-0 channels join through the equality branch. For example, with active
        // priorities 2, 3 and 3, temp ends up holding the two channels with priority 3.
        int maxPriority = 0;
        for (DeviceModuleProvider.Channel channel : channels) {
            if (channel.isActive()) {
                if (channel.priority > maxPriority) {
                    maxPriority = channel.priority;
                    temp.clear();
                    temp.add(channel);
                } else if (channel.priority == maxPriority) {
                    temp.add(channel);
                }
            }
        }
        LogUtil.dc("PauseStrategy", "playChannels size:" + temp.size());
        for (DeviceModuleProvider.Channel channel : temp) {
            LogUtil.dc("PauseStrategy", "playChannel play :" + channel.channelName);
            channel.play();
        }
    }
}
