package com.baidu.navisdk.util.statistic;

/** Performance statistics: sUserTest turns on the timing marks of a performance test run (off unless a test sets it). */
public class PerformStatItem {
    public static boolean sUserTest;
}
