// Stand-in for the mini-app runtime's statistics flow types (the runtime is not here): the statistics
// id a flow type reports under.
package com.baidu.swan.apps.performance.flow;

public abstract class UbcFlowModule {
    private final String mUbcId;

    protected UbcFlowModule(String ubcId) {
        mUbcId = ubcId;
    }

    public String ubcId() {
        return mUbcId;
    }
}
