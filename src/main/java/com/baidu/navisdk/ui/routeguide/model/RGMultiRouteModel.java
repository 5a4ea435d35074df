package com.baidu.navisdk.ui.routeguide.model;

/** The alternative routes offered during guidance: which of them the driver picked to switch to. */
public class RGMultiRouteModel {
    private static final RGMultiRouteModel INSTANCE = new RGMultiRouteModel();

    public int mSelectedRouteIndex;

    public static RGMultiRouteModel getInstance() {
        return INSTANCE;
    }
}
