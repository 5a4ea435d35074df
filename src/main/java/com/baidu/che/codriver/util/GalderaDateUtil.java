/*
 * Converts and labels times for display, and keeps a correction between the device clock and a web
 * server's clock. syncTimeFormNetwork runs in the background and stores the difference in
 * mTimeGap. getCurrentTimeMillis and getHour then add it to the system time; before any sync
 * succeeds the gap is 0, so they return plain device time. The remaining methods are stateless.
 * They turn timestamps or date strings into Chinese labels for the week day, part of the day or
 * relative day. Several of them format in a fixed UTC+8 zone built by getBeijingTimeZone.
 */
package com.baidu.che.codriver.util;

import android.text.TextUtils;

import com.baidu.carlife.core.thread.ThreadManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class GalderaDateUtil {

    private static final String TAG = "GalderaDateUtil";

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String TIME_HH_MM_FORMAT = "HH:mm";
    private static final String TIME_MM_DD_CHINA_FORMAT = "MM月dd日";

    private static final String TIME_YY_MM_DD_CHINA_FORMAT = "yyyyMMdd";

    /**
     * Network time minus device time in milliseconds; the sync thread writes it and callers read
     * it, and volatile makes the new value visible to reading threads.
     */
    private static volatile long mTimeGap = 0;
    private static long mNetworkTime = -1;
    private static final int MAX_TIME_GAP = 5*60*1000;// 5min

    /**
     * Hour of the corrected time, 0..23, as seen in the device's default time zone.
     */
    public static int getHour(){
        Date date = new Date(GalderaDateUtil.getCurrentTimeMillis());
        return date.getHours();
    }

    /**
     * Returns at once. A task executor opens a connection and takes the response's Date header as
     * network time. If anything throws, the old gap is kept.
     */
    public static void syncTimeFormNetwork() {

        ThreadManager.getInstance().getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                URLConnection uc = null;
                try {
                    URL url = new URL("http://www.baidu.com");// 百度
                    uc = url.openConnection();
                    uc.connect();
                    // URLConnection.getDate gives the Date header in epoch milliseconds.
                    mNetworkTime = uc.getDate();
                    GalderaLogUtil.d(TAG, "Network Time：" + mNetworkTime + "， " + long2String(mNetworkTime ));
                    long systemCurrentTime = System.currentTimeMillis();
                    GalderaLogUtil.d(TAG, "System Time: " + systemCurrentTime + ", " + long2String(systemCurrentTime));
                    //设置差值,将获取到网络时间与系统时间做differ实现时间同步
                    mTimeGap = mNetworkTime - systemCurrentTime;
                } catch (Exception e) {
                    GalderaLogUtil.d(TAG, "sync time get exception");
                    e.printStackTrace();
                } finally {
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                }
            }
        });
    }

    /**
     * Splits a minute count into hours and minutes, e.g. 125 gives "2时5分". Under 60 the hour part
     * is dropped, e.g. 45 gives "45分".
     */
    public static  String getHourAndMini(int min) {
        int hourSize = min / 60;  //时
        int minSize =  min % 60;  //分
        String result = minSize+"分";
        if (hourSize>0){
            result = hourSize+"时"+result;
        }
        return result;
    }

    /**
     * Device clock shifted by the last synced gap; equals System.currentTimeMillis() until a sync
     * has completed.
     */
    public static long getCurrentTimeMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        currentTimeMillis += mTimeGap;
        return currentTimeMillis;
    }


    /**
     * Parses "yyyy-MM-dd", moves it by day days (negative moves back), and returns month-day plus
     * week day as "M-d 周X" with no zero padding. An unparseable string becomes a RuntimeException.
     */
    public static String dayForWeekForTrain(String pTime, int day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = format.parse(pTime);
            c.setTime(date);
            c.add(Calendar.DATE, day);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        String dayForWeek;
        // Calendar counts Sunday as 1 and Monday as 2, so this remaps to Monday 1 through Sunday
        // 7, the order getWeekByIndex expects.
        int dayForWeekNum = c.get(Calendar.DAY_OF_WEEK);
        if (dayForWeekNum == Calendar.SUNDAY) {
            dayForWeekNum = 7;
        } else {
            dayForWeekNum = dayForWeekNum - 1;
        }

        dayForWeek = getWeekByIndex(dayForWeekNum);
        String day_of_week_str = c.get(Calendar.DAY_OF_MONTH)+"";
        int m = (c.get(Calendar.MONTH) + 1);

        StringBuffer sb = new StringBuffer(m+"");
        sb.append("-").append(day_of_week_str).append(" 周").append(dayForWeek);

        return sb.toString();
    }

    /**
     * The Chinese day numeral ("一".."日") of a forecast's week day: an English day name or its first three letters
     * (Monday = 一), or the week day number 1..7; anything else is returned as given.
     */
    public static String getFanWeek(String day) {
        if (TextUtils.isEmpty(day)) {
            return "";
        }
        String[] names = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
        // Lower-casing in Locale.US keeps the match independent of the device language.
        String d = day.trim().toLowerCase(java.util.Locale.US);
        for (int i = 0; i < names.length; i++) {
            // A prefix match, so "Tue", "tuesday" and "TUESDAY" all map to index 2 ("二").
            if (d.startsWith(names[i])) {
                return getWeekByIndex(i + 1);
            }
        }
        // A single digit is taken as the week day number, e.g. "7" gives "日".
        if (d.length() == 1 && d.charAt(0) >= '1' && d.charAt(0) <= '7') {
            return getWeekByIndex(d.charAt(0) - '0');
        }
        return day;
    }

    /**
     * Maps 1 (Monday) through 7 (Sunday) to its Chinese day numeral.
     */
    private static String getWeekByIndex(int index){
        String[] weekArray = new String[]{"一", "二", "三",
                "四", "五", "六", "日"
        };
        if (index < 1 && index > weekArray.length){
            GalderaLogUtil.d(TAG, "getWeekByIndex error : " + index);
            return "";
        }

        return weekArray[index - 1];
    }

    /**
     * Used only for the sync log lines; formats in the default time zone.
     */
    private static String long2String(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        Date dt = new Date(timeStamp);
        return format.format(dt);
    }

    /**
     * Throws for a null or empty string and for any parse failure; an empty format falls back to
     * the full date-time pattern.
     */
    private static  Date string2Date(String strDate, String format) {
        if (strDate == null || strDate.equals("")) {
            throw new RuntimeException("strDate is null");
        }


        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return date;
    }

    /**
     * Returns the part after the single space, e.g. the time from "date time". No space, or more
     * than one, is logged and gives "".
     */
    public static String getTime(String pTime) {
        if (!TextUtils.isEmpty(pTime)) {
            String[] res = pTime.trim().split(" ");
            if (res.length == 2) {
                return res[1];
            } else {
                GalderaLogUtil.e(TAG, "getTime error :  " + pTime);
            }
        }

        return "";
    }


    /**
     * Always formats in UTC+8, whatever the device zone, e.g. "08:05".
     */
    public static String long2HHMMString(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_HH_MM_FORMAT);
        Date dt = new Date(timeStamp);
        format.setTimeZone(getBeijingTimeZone());
        return format.format(dt);
    }

    /**
     * Builds a fixed +8 hour zone with no daylight saving, using the first zone ID that has that
     * raw offset. If the platform lists none, it falls back to the device's default zone.
     */
    private static TimeZone getBeijingTimeZone() {
        final int rawOffset = 8 * 60 * 60 * 1000;// 东八
        final String[] ids = TimeZone.getAvailableIDs(rawOffset);
        return ids.length == 0 ? TimeZone.getDefault() : new SimpleTimeZone(
                rawOffset, ids[0]);
    }

    /**
     * Classifies the UTC+8 hour: 6..11 is "上午", 12..17 is "下午", and all the rest, including 0..5,
     * is "晚上".
     */
    public static String getTimeDescribe(long timeStamp) {
        Date date = new Date(timeStamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(getBeijingTimeZone());
        calendar.setTime(date);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        if (hour >= 6 && hour < 12) {
            return "上午";
        } else if (hour >= 12 && hour < 18) {
            return "下午";
        } else {
            return "晚上";
        }
    }

    // 昨天、今天、明天、后天
    public static String getTodayOrYesterday(long timeStamp) {

        // Unlike the UTC+8 helpers, this uses the device's own zone, and compares against
        // System.currentTimeMillis() rather than the corrected clock.
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone = cal.getTimeZone();

        // 得到时区偏移量 :demo：28800000（东八区偏移量）8小时时差
        int timeOffset = timeZone.getRawOffset();

        long nowTime = System.currentTimeMillis();

        long newNowTime = nowTime + timeOffset;

        // Shifting both instants by the raw offset and dividing by a day's milliseconds numbers
        // the local calendar days. Their difference counts whole days, e.g. any time on the next
        // local day gives 1.
        long nowDay = newNowTime / (24 * 60 * 60 * 1000);
        long targetTime = timeStamp + timeOffset;
        long targetDay = targetTime / (24 * 60 * 60 * 1000);

        // Only -1, 0, 1 and 2 get a label; any other distance returns "".
        long offset = targetDay - nowDay;

        if (offset == 0) { // 今天
            return "今天";
        } else if (offset == -1) { // 昨天
            return "昨天";
        } else if (offset == 1) { // 明天
            return "明天";
        } else if (offset == 2) { //后天
            return "后天";
        }

        return "";
    }

    public static String getTimeWithoutYear(String pTime) {
        if (!TextUtils.isEmpty(pTime)) {
            // Requires the first '-' at index 4, i.e. a four-digit year, and drops "yyyy-", so
            // "yyyy-MM-dd" becomes "MM-dd".
            if (pTime.trim().indexOf("-") == 4) {
                return pTime.trim().substring(5);
            } else {
                GalderaLogUtil.e(TAG, "getTimeWithoutYear error :  " + pTime);
            }
        }
        return "";
    }


    /**
     * Month and day with zero padding, e.g. "03月05日", taken in UTC+8.
     */
    public static String getTimeByCalendar(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_MM_DD_CHINA_FORMAT);
        Date dt = new Date(timeStamp);
        format.setTimeZone(getBeijingTimeZone());
        return format.format(dt);
    }

    /**
     * Compact eight-digit year, month and day in UTC+8, suitable for day-level comparison as a
     * string.
     */
    public static String getTimeByCurrentDate(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_YY_MM_DD_CHINA_FORMAT);
        Date dt = new Date(timeStamp);
        format.setTimeZone(getBeijingTimeZone());
        return format.format(dt);
    }
}
