package com.baidu.baidumaps.presentation;

public class PresentationState {
    public static final String SEARCH_RESULT_SEND_TYPE = "TYPE_MAP_SHOW_SEARCH_RESULT_SEND";
    public static boolean flagOne = false;
    public static boolean flagTwo = false;
    public static boolean flagThree = false;
    public static boolean flagFour = false;
    public static int valueOne;
    public static int valueTwo;
    public static int valueThree;
    public static int valueFour;
    public static int valueFive;
    public static int valueSix;
    /** The second screen's size in pixels, the phone screen's, and whether the second-screen map is shown. */
    public static int displayWidth;
    public static int displayHeight;
    public static int screenWidth;
    public static int screenHeight;
    public static boolean isExtendMapActive;
}
