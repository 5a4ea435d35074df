package com.baidu.navisdk.ui.routeguide.control;

/** The controllers of the guidance screen's modules, made with the screen (BNavigator.onCreateView). */
public class RGModuleControlManager {
    private final RGServiceAreaController mServiceAreaController = new RGServiceAreaController();

    public RGServiceAreaController getServiceAreaController() {
        return mServiceAreaController;
    }
}
