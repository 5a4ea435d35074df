/*
 * A single shared StatusFlags that always reports neither active nor busy. The nested holder class
 * builds it on the first getInstance call, and class loading makes that thread-safe.
 */
package com.baidu.che.codriver.widget;

public class DefaultStatusFlags implements StatusFlags {

    private static final class InstanceHolder {
        static final DefaultStatusFlags INSTANCE = new DefaultStatusFlags();
    }

    public static DefaultStatusFlags getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DefaultStatusFlags() {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isBusy() {
        return false;
    }
}
