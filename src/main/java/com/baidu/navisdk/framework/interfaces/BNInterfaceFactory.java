package com.baidu.navisdk.framework.interfaces;

/**
 * Hands the SDK's modules the interfaces of other modules.
 */
public class BNInterfaceFactory {
    private static final BNInterfaceFactory INSTANCE = new BNInterfaceFactory();

    public static BNInterfaceFactory getInstance() {
        return INSTANCE;
    }

    /** The A/B test's plans come from the server; none runs here: null (callers then use no plan). */
    public ABTestInterface obtainAbTestInterface() {
        return null;
    }
}
