/*
 * Converts times for display: millisecond durations to clock text and second-based timestamps to
 * Chinese relative phrases such as 3天前, and reads the screen size. formatTimeAgo goes through
 * formatTimestamp and parseDateTime, turning the timestamp into a local date string and back into
 * a Date before comparing it with the current time. The screen height and width methods share
 * getScreenSize.
 */
package com.baidu.shortvideocore.gesture;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.xiaoduos.syncclient.log.Logger2;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 时间转换
 */
public class TimeUtil {
    private static final String TAG = "d";


    // 输入毫秒
    public static String formatDuration(int duration) {
        // Values of zero or below and of a full day or more show 00:00; seconds are truncated, so
        // 3,725,999 ms gives 3725 s and prints 1:02:05.
        if(duration > 0 && duration < (1000 * 60 * 60 * 24)){ //最大24
            int totalSeconds = duration / 1000;
            int currentSeconds = totalSeconds % 60;
            int currentMinutes = (totalSeconds / 60) % 60;
            int currentHours = totalSeconds / 3600;
            StringBuilder stringBuilder = new StringBuilder();
            Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
            if(currentHours > 0){
                return formatter.format("%d:%02d:%02d", currentHours, currentMinutes, currentSeconds).toString();
            }else{
                return formatter.format("%02d:%02d",currentMinutes, currentSeconds).toString();
            }
        }else{
            return "00:00";
        }
    }



    // 输入秒时间戳 输出格式化时间
    public static String formatTimeAgo(String timestampStr) {
        // ago 之后是 秒数时间戳，要注意
        long timestamp;
        try {
            // An unparsable string, null included, is logged and yields null.
            timestamp = Long.valueOf(timestampStr);
        } catch (NumberFormatException e) {
            Logger2.e(TAG, timestampStr + " 不是 long 类型的字符串，转换失败");
            e.printStackTrace();
            return null;
        }
        String inputStr = formatTimestamp(timestamp);
        Date inputDate = parseDateTime(inputStr);
        if(inputDate==null){
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        long currentMillis = calendar.getTimeInMillis();
        long baseMillis = inputDate.getTime();
        StringBuilder sb = new StringBuilder();
        // Buckets use strict greater-than with a 365-day year and a 30-day month, so exactly 3600
        // s prints 60分钟前 and 90,000 s prints 1天前; differences of one second or less, including
        // future times, print 1秒前.
        long second = (currentMillis - baseMillis) / 1000;
        if (second > 60 * 60 * 24 * 365) {
            sb.append((int) (second / (60 * 60 * 24 * 365)));
            sb.append("年");
        } else if (second > 60 * 60 * 24 * 30) {
            sb.append((int) (second / (60 * 60 * 24 * 30)));
            sb.append("个月");
        } else if (second > 60 * 60 * 24) {
            sb.append((int) (second / (60 * 60 * 24)));
            sb.append("天");
        } else if (second > 60 * 60) {
            sb.append((int) (second / (60 * 60)));
            sb.append("个小时");
        } else if (second > 60) {
            sb.append((int) (second / 60));
            sb.append("分钟");
        } else if (second > 1) {
            sb.append(second);
            sb.append("秒");
        } else {
            sb.append(1);
            sb.append("秒");
        }
        sb.append("前");
        return sb.toString();
    }

    /**
     * Returns null for null or empty input and, after printing the parse error, for text that does
     * not match yyyy-MM-dd HH:mm:ss in the default time zone.
     */
    public static Date parseDateTime(String time) {
        if(TextUtils.isEmpty(time)){
            return null;
        }
        if (time == null) {
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    public static String formatTimestamp(long timestamp) {
        // The input is in seconds, so it is scaled to milliseconds; the text uses the device's
        // default time zone.
        Timestamp ts = new Timestamp(timestamp * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = sdf.format(ts);
        return str;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        Point size = getScreenSize(context);
        return size != null ? size.y : 0;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        Point size = getScreenSize(context);
        return size != null ? size.x : 0;
    }

    /**
     * Returns null when context is null, which makes getScreenHeight and getScreenWidth return 0;
     * otherwise it reads the default display's size.
     */
    public static Point getScreenSize(Context context){
        if (context == null) {
            Logger2.e(TAG,"getScreenHeight context is null");
            return null;
        }
        Display display =
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

}
