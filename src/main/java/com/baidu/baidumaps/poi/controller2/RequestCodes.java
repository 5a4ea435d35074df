/*
 * Integer request codes that a page sends when it opens another page, so it can tell which page a
 * returned result came from. Each value equals the number in its constant's name; they range from
 * 100 to 131, not every number in between is used, and each value is distinct.
 */
package com.baidu.baidumaps.poi.controller2;

/**
 * 页面跳转后，返回接收消息定义
 *
 *
 */
public class RequestCodes {
    /**
     * The private constructor means the class only serves as a holder for constants and is never
     * created.
     */
    private RequestCodes() {
    }

    /**
     * Callers compare these values with ==, so changing a value changes which result each caller
     * matches.
     */
    public static final int CODE_100 = 100;

    public static final int CODE_101 = 101;

    public static final int CODE_102 = 102;

    public static final int CODE_104 = 104;

    public static final int CODE_105 = 105;

    public static final int CODE_106 = 106;

    public static final int CODE_107 = 107;

    public static final int CODE_108 = 108;

    public static final int CODE_109 = 109;

    public static final int CODE_110 = 110;

    public static final int CODE_111 = 111;

    public static final int CODE_112 = 112;

    public static final int CODE_113 = 113;

    public static final int CODE_114 = 114;

    public static final int CODE_120 = 120;

    public static final int CODE_121 = 121;

    public static final int CODE_122 = 122;

    public static final int CODE_123 = 123;

    public static final int CODE_124 = 124;

    public static final int CODE_125 = 125;

    public static final int CODE_126 = 126;

    public static final int CODE_127 = 127;

    public static final int CODE_128 = 128;

    public static final int CODE_129 = 129;

    public static final int CODE_130 = 130;

    public static final int CODE_131 = 131;
}
