/*
 * Looks up the highway service-area model through the navigator singleton's module control
 * manager, returning null while that manager is unavailable.
 */
package com.baidu.navisdk.ui.routeguide.navicenter;

import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.model.RGHighwayServiceAreaModel;

public class BNModelManager {
    private static final String TAG = "BNModelManager";

    public void resetModel() {
    }

    public RGHighwayServiceAreaModel getServiceAreaModel() {
        RGHighwayServiceAreaModel result = null;
        // Only the manager is null-checked; the service-area controller it returns is used
        // directly.
        if (BNavigator.getInstance().getModuleControlManager() != null) {
            result = BNavigator.getInstance().getModuleControlManager().getServiceAreaController().getModel();
        }
        return result;
    }
}
