// Stand-in for the mini-app runtime's statistics flow table (the runtime is not here): flows by id, each
// made for a registered flow type (its module names the statistics id).
package com.baidu.swan.apps.performance;

import com.baidu.swan.apps.performance.flow.UbcFlowModule;

import java.util.HashMap;
import java.util.Map;

public class UbcFlowManager {
    private final Map<String, UbcFlowModule> mModules = new HashMap<>();
    private final Map<String, HybridUbcFlow> mFlows = new HashMap<>();

    public UbcFlowManager register(String type, UbcFlowModule module) {
        mModules.put(type, module);
        return this;
    }

    /** The flow whose id is its type. */
    public HybridUbcFlow getFlow(String type) {
        return getFlowOf(type, type);
    }

    /** The flow with this id, made for the type when there is none. */
    public HybridUbcFlow getFlowOf(String type, String id) {
        HybridUbcFlow flow = mFlows.get(id);
        if (flow == null) {
            startFlow(type, id);
            flow = mFlows.get(id);
        }
        return flow;
    }

    public HybridUbcFlow findFlow(String id) {
        return mFlows.get(id);
    }

    public void removeFlow(String id) {
        mFlows.remove(id);
    }

    /** A new flow for the id (an earlier one is dropped). */
    public void startFlow(String type, String id) {
        UbcFlowModule module = mModules.get(type);
        mFlows.put(id, new HybridUbcFlow(module == null ? type : module.ubcId()));
    }
}
