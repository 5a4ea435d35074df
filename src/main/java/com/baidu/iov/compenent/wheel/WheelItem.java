package com.baidu.iov.compenent.wheel;

/**
 * An entry of a WheelView (the item type PickerView hands out with getWv()). Entries that also
 * implement WheelProvider show their label; any other entry shows its toString().
 */
public interface WheelItem {
}
