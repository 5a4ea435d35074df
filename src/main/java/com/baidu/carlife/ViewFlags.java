/*
 * Integer view flag constants; the eight values are distinct and cover 0 through 7, with
 * sugVisible taking 1.
 */
package com.baidu.carlife;

public class ViewFlags {

    public final static int _all = 0;
    public final static int vm = 2;
    public final static int leftIcon = 3;
    public final static int rating = 4;
    public final static int title1 = 5;

    public final static int distanceVisible = 6;
    public final static int toThereVisible = 7;
    public final static int sugVisible = 1;

}
