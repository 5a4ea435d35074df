/*
 * Holds constant integer tables read by position: one 25-entry table and six shorter per-type
 * tables whose entries repeat values from the large one.
 */
package com.baidu.navi.cruise.view;

public class BCruiserR {


    /**
     * There are 25 entries, and some values repeat: indices 9 and 10 are equal, as are 8 and 11,
     * so different indices can give the same value.
     */
    public static final int[] CAMERA_ICON_ID = new int[]{
            2130838809,
            2130838827,
            2130838803,
            2130838819,
            2130838797,
            2130838800,
            2130838821,
            2130838795,
            2130838788,
            2130838818,
            2130838818,
            2130838788,
            2130838804,
            2130838829,
            2130838813,
            2130838830,
            2130838823,
            2130838817,
            2130838807,
            2130838806,
            2130838816,
            2130838805,
            2130838828,
            2130838811,
            2130838831,
    };

    /**
     * Index 0 equals CAMERA_ICON_ID[0]. Each later table also starts with a CAMERA_ICON_ID value,
     * at indices 4, 14, 5, 6 and 3 in order, and its later entries add values not found there.
     */
    public static final int[] JointTypeIResID = new int[]{
            2130838809,
            2130838808,
            2130838809,
            2130838809
    };

    public static final int[] BlindBendTypeIResID = new int[]{
            2130838797,
            2130838797,
            2130838799,
            2130838798,
            2130838796
    };

    public static final int[] NarrowTypeIResID = new int[]{
            2130838813,
            2130838814,
            2130838815,
            2130838813
    };

    public static final int[] SlopTypeIResID = new int[]{
            2130838800,
            2130838802,
            2130838801,
            2130838800
    };

    public static final int[] RockFallTypeIResID = new int[]{
            2130838821,
            2130838821,
            2130838822
    };

    public static final int[] RailwayTypeIResID = new int[]{
            2130838819,
            2130838819,
            2130838820
    };

}
