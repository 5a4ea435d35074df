package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.routeguide.model.RGHighwayServiceAreaModel;

/** The guidance screen's highway service-area panel: the model it shows. */
public class RGServiceAreaController {
    private final RGHighwayServiceAreaModel mModel = new RGHighwayServiceAreaModel();

    public RGHighwayServiceAreaModel getModel() {
        return mModel;
    }
}
