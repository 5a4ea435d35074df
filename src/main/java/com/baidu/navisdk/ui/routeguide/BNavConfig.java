package com.baidu.navisdk.ui.routeguide;

/**
 * How the current guidance run was started, taken from the guidance screen's arguments by {@link BNavigator#init}:
 * the locate mode ("locate_mode": 1 the phone's GPS, 2 simulated driving, 5 the car's GPS, 6 light navigation) and
 * the view mode ("routeguide_view_mode").
 */
public class BNavConfig {
    public static final String KEY_LOCATE_MODE = "locate_mode";
    public static final String KEY_VIEW_MODE = "routeguide_view_mode";

    public static int pRGLocateMode = 1;
    public static int pRGViewMode = 0;
}
