/*
 * Creates one DisabledFeatureFlags on first request and returns that object afterwards; the
 * synchronized method stops concurrent first calls from creating two.
 */
package com.baidu.swan.account;

public class DisabledFeatureFlagsFactory {

    private static volatile DisabledFeatureFlags instance = null;

    private DisabledFeatureFlagsFactory() {
    }

    public static synchronized DisabledFeatureFlags getInstance() {
        if (instance == null) {
            instance = new DisabledFeatureFlags();
        }
        return instance;
    }
}
