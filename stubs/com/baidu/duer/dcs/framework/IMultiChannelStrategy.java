// Stand-in for the DuerOS SDK's channel focus strategy (the maker's SDK, not served); PauseStrategy and
// AdjustVolumeStrategyMultiChannel (in src/main/java) implement it.
package com.baidu.duer.dcs.framework;

import java.util.LinkedList;

public interface IMultiChannelStrategy {
    void activateChannel(DeviceModuleProvider.Channel activatingChannel, LinkedList<DeviceModuleProvider.Channel> channels);

    void deactivateChannel(DeviceModuleProvider.Channel deactivatedChannel, LinkedList<DeviceModuleProvider.Channel> channels);

    default void onVolumeChanged(DeviceModuleProvider.Channel activeChannel, float volume) {
    }
}
