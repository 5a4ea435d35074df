package com.baidu.location.offline;

/**
 * A Bluetooth beacon config: the beacon UUID to match and how many of the strongest devices are tested.
 */
public class CellConfig {
    public String uuid;
    private int maxCount;

    public int getMaxCount() {
        return maxCount;
    }
}
