package com.baidu.navisdk.ui.routeguide.model;

/** The enlarged junction map of guidance; the picture is not among the views built here, so nothing is kept. */
public class RGEnlargeRoadMapModel {
    private static final RGEnlargeRoadMapModel INSTANCE = new RGEnlargeRoadMapModel();

    public static RGEnlargeRoadMapModel getInstance() {
        return INSTANCE;
    }

    public void resetDataForEnlargeMapHide() {
    }
}
