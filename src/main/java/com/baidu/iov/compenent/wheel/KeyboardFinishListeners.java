package com.baidu.iov.compenent.wheel;

/**
 * A wheel entry holding a number and the text shown for it.
 */
public class KeyboardFinishListeners implements WheelProvider {
    private final int index;
    private final String value;

    public KeyboardFinishListeners(int index, String value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return value;
    }
}
