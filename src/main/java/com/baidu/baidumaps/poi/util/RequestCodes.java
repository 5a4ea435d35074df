/*
 * Integer request codes 100 to 131, skipping 103 and 115 to 119. The private constructor means
 * they are read only as static fields.
 */
package com.baidu.baidumaps.poi.util;

public class RequestCodes {

    /**
     * Each value equals the number in its name, so every code here is distinct.
     */
    public static final int REQUEST_100 = 100;

    public static final int REQUEST_101 = 101;

    public static final int REQUEST_102 = 102;


    public static final int REQUEST_104 = 104;

    public static final int REQUEST_105 = 105;

    public static final int REQUEST_106 = 106;

    public static final int REQUEST_107 = 107;

    public static final int REQUEST_108 = 108;

    public static final int REQUEST_109 = 109;

    public static final int REQUEST_110 = 110;

    public static final int REQUEST_111 = 111;

    public static final int REQUEST_112 = 112;

    public static final int REQUEST_113 = 113;

    public static final int REQUEST_114 = 114;


    /**
     * Codes jump from 114 to 120; any new code must still differ from every value in this class.
     */
    public static final int REQUEST_120 = 120;

    public static final int REQUEST_121 = 121;


    public static final int REQUEST_122 = 122;


    public static final int REQUEST_123 = 123;

    public static final int REQUEST_124 = 124;


    public static final int REQUEST_125 = 125;

    public static final int REQUEST_126 = 126;

    public static final int REQUEST_127 = 127;


    public static final int REQUEST_128 = 128;

    public static final int REQUEST_129 = 129;

    public static final int REQUEST_130 = 130;

    public static final int REQUEST_131 = 131;


    /**
     * Empty and private, so no instance can be made.
     */
    private RequestCodes() {

    }
}
