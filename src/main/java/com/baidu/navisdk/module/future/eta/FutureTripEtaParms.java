/*
 * Holds the constants and static helpers for the past-week travel-time (ETA) panel. It defines
 * seven default day labels, sentinel numbers for empty and invalid times, and two source-only
 * groups of int constants for the page pull state and the ETA display state. Two pure functions
 * turn a duration into a base-10 log scale and into hour/minute text. No state is shared apart
 * from one package-private default title string.
 */
package com.baidu.navisdk.module.future.eta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ETA涉及到的参数
 */
public class FutureTripEtaParms {
    public static final boolean DEBUG = false;
    /**
     * Seven labels, ordered from a day of last week through to yesterday, one per bar of the week.
     */
    public static final String[] DEFAULT_DATE_TITLE = {"上周三", "上周四", "上周五", "上周六", "上周日", "周一", "昨日"};
    /**
     * 过去一周耗时
     */
    String DEFAULT_TITLE = "过去一周耗时";
    /**
     * 最大涨幅
     */
    public static final int ACMINATION_TIME = 500;
    /**
     * 数据为空时候的显示
     */
    public static final int EMPTY_TIME = 0;

    /**
     * 算出来的时间异常
     */
    public static final int BAD_ETA_NO = 104;

    /**
     * 104基础上的一个标示，可以认为是不合法数据
     */
    public static final int NO_ETA_NO = BAD_ETA_NO + 1;

    /**
     * 以10为底的对数，0时返回0
     */
    public static double getLogValue(long value) {
        // Zero is treated as the empty value and returns 0, because log(0) would give negative
        // infinity. A negative input still yields NaN.
        if (value == EMPTY_TIME) {
            return EMPTY_TIME;
        }
        // Change of base gives log10, so 100 gives 2 and 1000 gives 3.
        return (Math.log(value) / Math.log(10));
    }

    /**
     * 秒转换时间
     */
    public static String carFormatTimeString(long jmtime) {
        StringBuffer localStringBuilder = new StringBuffer();
        long minutes = 0;
        long hours = 0;
        // Any input under 60 seconds, including 0 or a negative value, is shown as one minute
        // rather than an empty string.
        if (jmtime < 60) {
            minutes = 1;
            return minutes + "分钟";
        }
        // Example with 5430 s: hours = 1, minutes = 1830 / 60 = 30, and the 30 leftover seconds
        // round minutes up to 31, giving "1小时", a line break, then "31分钟".
        hours = jmtime / 60 / 60;
        minutes = jmtime % 3600 / 60;
        // 四舍五入
        //1.61分钟应该显示2分钟 1.23分钟显示一分钟
        long secons = jmtime % 60;
        // Rounds at the half minute: a remainder of 30 or more seconds adds one minute.
        if (secons >= 30) {
            minutes = minutes + 1;
        }
        //1.59分钟需要进一个小时
        if (minutes > 59) {
            hours = hours + 1;
            minutes = 0;
        }

        // Under an hour only minutes are printed. With hours, a non-zero minute part goes on a new
        // line after "\r\n".
        if (hours < 1) {
            if (minutes >= 1) {
                localStringBuilder.append(minutes + "分钟");
            }
        } else {
            localStringBuilder.append(hours + "小时");
            if (minutes >= 1) {
                localStringBuilder.append("\r\n");
                localStringBuilder.append(minutes + "分钟");
            }
        }
        return localStringBuilder.toString();
    }


    /**
     * 整个页面的state管理
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ETAPullState {
        int PULL_STATE_DEFAULT = -1;
        int PULL_STATE_SUCCESS = 0;
        int PULL_STATE_FAIL = 2;
        int PULL_STATE_BAD = 3;
        int PULL_STATE_DISTANCE = 4;
        int PULL_STATE_NO = 5;
    }

    /**
     * Display states for the chart. The values 0 to 7 are distinct from BAD_ETA_NO and NO_ETA_NO,
     * which are time sentinels and not states.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ETAState {
        int ETA_LOADING = 0;
        /**
         * 请求失败
         */
        int ETA_FAIL = 1;

        /**
         * 请求成功
         */
        int ETA_SUCCESS = 2;
        /**
         * 没有路线
         */
        int ETA_NO = 3;
        /**
         * 路线合法，正常显示eta数据
         */
        int ETA_YES = 4;
        /**
         * 路线异常
         */
        int ETA_BAD = 5;

        /**
         * 请求成功，但数据无效，例如返回值全是0，实际上没有数据
         */
        int ETA_SEVEN_NO = 6;

        /**
         * 距离很近
         */
        int ETA_DISTANCE_NO = 7;
    }
}
