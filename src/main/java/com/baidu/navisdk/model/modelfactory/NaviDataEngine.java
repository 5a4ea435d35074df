package com.baidu.navisdk.model.modelfactory;

import java.util.HashMap;
import java.util.Map;

/** Holds the SDK's shared data models by name ("RoutePlanModel", "PoiSearchModel"). */
public class NaviDataEngine {
    private static final NaviDataEngine sInstance = new NaviDataEngine();

    private final Map<String, Object> mModels = new HashMap<>();

    public static NaviDataEngine getInstance() {
        return sInstance;
    }

    public synchronized Object getModel(String name) {
        Object model = mModels.get(name);
        if (model == null) {
            if ("RoutePlanModel".equals(name)) {
                model = new RoutePlanModel();
            } else if ("PoiSearchModel".equals(name)) {
                model = new PoiSearchModel();
            } else {
                return null;
            }
            mModels.put(name, model);
        }
        return model;
    }
}
