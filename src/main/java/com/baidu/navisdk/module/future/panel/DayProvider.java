/*
 * Builds a nine-day strip of DayBean entries, from yesterday to seven days ahead, that all share
 * one time of day. It tracks the selected entry through dayOffset, and that entry sits at index
 * dayOffset + 1. init anchors the strip on the current time rounded up to the next quarter hour,
 * and update rebuilds it for a chosen date and time; init must run first because only it creates
 * the list. The selected date then feeds bound, arrival and slot-count queries, and
 * getBounderOnRequest clamps a request window using limits the constructor parses from the cloud
 * configuration. Static helpers round, compare, step and format dates in 15-minute units with the
 * default Calendar time zone.
 */
package com.baidu.navisdk.module.future.panel;

import android.text.TextUtils;

import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.future.data.DayBean;
import com.baidu.navisdk.module.future.interfaces.FutureTripLimit;
import com.baidu.navisdk.util.common.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

public class DayProvider {
    private static final String TAG = "DayProvider";

    /**
     * Days from today to the selected entry, never negative after init or update. The selected
     * DayBean is at list index dayOffset + 1 because index 0 holds yesterday.
     */
    private int dayOffset = 0;
    private FutureTripLimit mFutureTripLimit;

    /**
     * Day offsets relative to today that calculate adds to the anchor date. Each value's list
     * position is value + 1, so LAST_DAY is index 0 and TOMORROW_X6 + 1 is index 8, the last one.
     * Kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DAY {
        /**
         * 昨天
         */
        int LAST_DAY = -1;
        /**
         * 今天
         */
        int TODAY = 0;
        /**
         * 明天
         */
        int TOMORROW_X1 = 1;
        /**
         * 后天
         */
        int TOMORROW_X2 = 2;
        /**
         * 大后天
         */
        int TOMORROW_X3 = 3;
        /**
         * 大大后天
         */
        int TOMORROW_X4 = 4;
        /**
         * 大大大后天
         */
        int TOMORROW_X5 = 5;
        /**
         * 大大大大后天
         */
        int TOMORROW_X6 = 6;


    }

    /**
     * Step signs for moving one day later or earlier; kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Direction {
        /**
         * 向后
         */
        int NEXT = 1;
        /**
         * 向前
         */
        int PREVIOUS = -1;
    }

    /**
     * Created by init and refilled by update with nine entries for offsets -1 through 7. The first
     * and last entries are built disabled, so every enabled day has a neighbour on both sides.
     */
    private LinkedList<DayBean> dayBeanLinkedList;

    public DayProvider() {
        parseCloudConfig();
    }

    /**
     * Value holder for a time-picker request window: the selected moment, the earliest and latest
     * allowed moments, and three index fields.
     */
    public static class RequestBounder {
        private int leftIndex;
        private int curIndex;
        private int rightIndex;

        private Date current;
        private Date left;
        private Date right;

        public RequestBounder() {
        }

        public RequestBounder(int leftIndex, int curIndex, int rightIndex, Date current, Date left,
                              Date right) {
            this.leftIndex = leftIndex;
            this.curIndex = curIndex;
            this.rightIndex = rightIndex;
            this.current = current;
            this.left = left;
            this.right = right;
        }

        /**
         * Returns null for null input. The new holder shares the three Date objects with the
         * source, so changing one of them through Date.setTime shows in both.
         */
        public static RequestBounder copy(RequestBounder bounder) {
            if (bounder == null) {
                return null;
            }
            RequestBounder b =
                    new RequestBounder(bounder.leftIndex, bounder.curIndex, bounder.rightIndex,
                            bounder.current, bounder.left, bounder.right);
            return b;
        }

        public String toString() {
            return "RequestBounder{" +
                    "leftIndex=" + leftIndex +
                    ", curIndex=" + curIndex +
                    ", rightIndex=" + rightIndex +
                    ", current=" + current +
                    ", left=" + left +
                    ", right=" + right +
                    '}';
        }

        public int getLeftIndex() {
            return leftIndex;
        }

        public void setLeftIndex(int leftIndex) {
            this.leftIndex = leftIndex;
        }

        public int getCurIndex() {
            return curIndex;
        }

        public void setCurIndex(int curIndex) {
            this.curIndex = curIndex;
        }

        public int getRightIndex() {
            return rightIndex;
        }

        public void setRightIndex(int rightIndex) {
            this.rightIndex = rightIndex;
        }

        public Date getCurrent() {
            return current;
        }

        public void setCurrent(Date current) {
            this.current = current;
        }

        public Date getLeftBorder() {
            return left;
        }

        public void setLeft(Date left) {
            this.left = left;
        }

        public Date getRightBorder() {
            return right;
        }

        public void setRight(Date right) {
            this.right = right;
        }
    }

    /**
     * Wraps epoch milliseconds in a Date and rounds it up the same way as change(Date).
     */
    private static Date change(long dateLong) {
        Date date = new Date(dateLong);
        return change(date);
    }

    /**
     * 按照15分钟为间隔进行设置 根据时分向后取下一个15分钟整点
     */
    public static Date change(Date dateIn) {

        // Rounds up to the next quarter hour and zeroes the seconds; minute 0 itself moves to :15.
        // For example 10:07:33 becomes 10:15:00, 10:30:00 becomes 10:45:00, and 23:52 becomes
        // 00:00 of the next day through the hour carry. Milliseconds are left unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateIn);

        int year = calendar.get(Calendar.YEAR); // 年
        int month = calendar.get(Calendar.MONTH) + 1; // 月
        int day = calendar.get(Calendar.DAY_OF_MONTH); // 日
        int hour = calendar.get(Calendar.HOUR_OF_DAY); // 小时
        int minute = calendar.get(Calendar.MINUTE); // 分钟
        int second = calendar.get(Calendar.SECOND); // 秒
        // 将日历的秒自动清零
        calendar.set(Calendar.SECOND, 0);
        int minOut = 45;
        if (minute >= 0 && minute < 15) {
            minOut = 15;
        } else if (minute >= 15 && minute < 30) {
            minOut = 30;
        } else if (minute >= 30 && minute < 45) {
            minOut = 45;
        } else {
            // Adding one hour lets Calendar carry into the next day, month or year when the minute
            // is 45 or more.
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            minOut = 0;
        }
        calendar.set(Calendar.MINUTE, minOut);

        Date dateOut = new Date(calendar.getTimeInMillis());

        // Formatting runs only for logging, and any failure in it is swallowed so the rounded date
        // is still returned.
        if (LogUtil.LOGGABLE) {
            try {
                SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String strIn = sdfIn.format(dateIn);
                String strOut = sdfIn.format(dateOut);

                LogUtil.e(TAG, "dateIn:" + strIn + ",dateOut:" + strOut);
            } catch (Exception e) {

            }
        }
        return dateOut;
    }

    /**
     * 获得日期间隔数
     */
    public static int getGapCount(Date oldTime, Date newTime) {
        // Truncates both dates to local midnight before subtracting, so the time of day never
        // affects the count. For example 23:00 Monday to 01:00 Tuesday gives 1, and an earlier
        // newTime gives a negative count.
        Calendar cal = Calendar.getInstance();
        cal.setTime(oldTime);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date d1 = cal.getTime();

        cal.setTime(newTime);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Date d2 = cal.getTime();
        long before = d1.getTime();
        long after = d2.getTime();
        // The quotient counts whole days and is cast back to int.
        return (int) ((after - before) / (1000 * 60 * 60 * 24));
    }

    /**
     * Compares only the day-of-month numbers, so month and year play no part; the 3rd to the 5th
     * gives 2. Either date null gives -1.
     */
    @Deprecated
    public static int getDateDelta(Date oldTime, Date newTime) {
        if (oldTime == null || newTime == null) {
            return -1;
        }
        long gap = newTime.getTime() - oldTime.getTime();

        Calendar oldCalendar = Calendar.getInstance();
        oldCalendar.setTime(oldTime);
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTime(newTime);

        int oldDate = oldCalendar.get(Calendar.DATE);
        int newDate = newCalendar.get(Calendar.DATE);
        int dateOffset = newDate - oldDate;
        return dateOffset;
    }

    /**
     * 日期差（天）
     */
    public static int getDateDeltaV4(Date oldTime, Date newTime) {
        Calendar oldCalendar = Calendar.getInstance();
        oldCalendar.setTime(oldTime);
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTime(newTime);

        int newYear = newCalendar.get(Calendar.YEAR);
        int newDay = newCalendar.get(Calendar.DAY_OF_YEAR);
        int oldYear = oldCalendar.get(Calendar.YEAR);
        int oldDay = oldCalendar.get(Calendar.DAY_OF_YEAR);

        // When the years differ by exactly one, the rest of the old year is added to the new
        // day-of-year, and the old year's length follows the Gregorian leap rule. For example, day
        // 365 of a common year to day 2 of the next gives 365 - 365 + 2 = 2.
        if (newYear - oldYear == 1) {
            int maxDay = 365;
            if ((oldYear % 400 == 0) || (oldYear % 4 == 0 && oldYear % 100 != 0)) {
                maxDay = 366;
            }
            return maxDay - oldDay + newDay;
        }

        // For any other year gap only the day-of-year numbers are subtracted. Within one year this
        // is the signed calendar-day difference, e.g. day 40 to day 43 gives 3.
        int dateOffset = newDay - oldDay;
        return dateOffset;
    }

    /**
     * True only when both dates fall on the same year, month and day in the default time zone;
     * either null gives false.
     */
    public static boolean isSameDay(Date oldTime, Date newTime) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isSameDay,dateIn:" + formatDate(oldTime) + ",curDate:" + formatDate
                    (newTime));
        }
        if (oldTime == null || newTime == null) {
            return false;
        }
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTime(oldTime);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTime(newTime);
        if (calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR) &&
                calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH) &&
                calendarA.get(Calendar.DAY_OF_MONTH) == calendarB.get(Calendar.DAY_OF_MONTH)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares at whole-minute resolution by truncating epoch milliseconds to minutes, so 10:15:05
     * and 10:15:50 on one day compare equal. A null on either side returns -1.
     */
    public static int compare(Date date1, Date date2) {
        boolean loggable = LogUtil.LOGGABLE;

        if (date1 != null && date2 != null) {

            int mins1 = (int) (date1.getTime() / (1000 * 60));
            int mins2 = (int) (date2.getTime() / (1000 * 60));


            if (mins1 < mins2) {
                return -1;
            } else if (mins1 == mins2) {
                return 0;
            } else if (mins1 > mins2) {
                return 1;
            }
        }
        return -1;
    }

    /**
     * Equal when every field from year down to second matches in the default time zone.
     * Milliseconds are ignored, and either null gives false.
     */
    public static boolean isSameTime(Date oldTime, Date newTime) {
        if (oldTime == null || newTime == null) {
            return false;
        }
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTime(oldTime);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTime(newTime);
        if (calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR) &&
                calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH) &&
                calendarA.get(Calendar.DAY_OF_MONTH) == calendarB.get(Calendar.DAY_OF_MONTH) &&
                calendarA.get(Calendar.HOUR_OF_DAY) == calendarB.get(Calendar.HOUR_OF_DAY) &&
                calendarA.get(Calendar.MINUTE) == calendarB.get(Calendar.MINUTE) &&
                calendarA.get(Calendar.SECOND) == calendarB.get(Calendar.SECOND)
                ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 得到有效的item数量
     * <p>
     * 按照15分钟为间隔 计算当天剩余的有效间隔数（包含自己）
     */
    public static int getValidItemCount(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Counts quarter-hour slots from the given time through 23:45 inclusive. At 10:15 this is
        // (1440 - 15 - 615) / 15 + 1 = 55, and at 23:45 it is 1. A time between slots such as
        // 10:07 truncates to the same 55.
        int count = (24 * 60 - 15 - 60 * hour - minute) / 15 + 1;
        return count;
    }

    /**
     * Moves startTime by offset quarter hours, backward when offset is negative; offset 3 adds 45
     * minutes. Multiplying by 1000L keeps the millisecond step in long arithmetic.
     */
    public static Date getItemDate(Date startTime, int offset) {
        int totalSeconds = 60 * offset * 15;
        Date itemDate = new Date(startTime.getTime() + totalSeconds * 1000L);
        return itemDate;
    }

    /**
     * 获得偏移量
     * 目的时间差（以15分钟为单位）
     */
    public static int getOffset(Date timeSpan, Date destinationArr) {
        long dateA = timeSpan.getTime();
        long destinationB = destinationArr.getTime();
        // Takes whole seconds, then whole minutes, then whole quarter hours between the two times,
        // and each division truncates toward zero. 10:00 to 10:44 gives 2, and an earlier
        // destination gives a negative offset.
        long timeDeltaSec = (destinationB - dateA) / 1000;
        long minutes = timeDeltaSec / 60;
        int offset = (int) (minutes / 15);
        return offset;
    }

    /**
     * 将日期转换为"时:分"字符串
     */
    public static String exchangeDate2TimeStr(Date time) {
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTime(time);
        int timeHour = timeCal.get(Calendar.HOUR_OF_DAY);
        int timeMin = timeCal.get(Calendar.MINUTE);
        // Builds a zero-padded 24-hour "HH:mm" string, so 9:05 becomes "09:05".
        String timeStr =
                (timeHour < 10 ? ("0" + timeHour) : (timeHour + "")) + ":" +
                        (timeMin < 10 ? ("0" + timeMin) : (timeMin + ""));
        return timeStr;
    }


    /**
     * Shifts startTime by offset quarter hours like getItemDate, then formats it like
     * exchangeDate2TimeStr; 08:00 with offset 6 gives "09:30".
     */
    public static String getItemTimeStr(Date startTime, int offset) {
        int totalSeconds = 60 * offset * 15;
        Date itemDate = new Date(startTime.getTime() + totalSeconds * 1000L);
        Calendar itemCal = Calendar.getInstance();
        itemCal.setTime(itemDate);
        int itemHour = itemCal.get(Calendar.HOUR_OF_DAY);
        int itemMin = itemCal.get(Calendar.MINUTE);
        String itemStr =
                (itemHour < 10 ? ("0" + itemHour) : (itemHour + "")) + ":" +
                        (itemMin < 10 ? ("0" + itemMin) : (itemMin + ""));
        return itemStr;
    }

    /**
     * Formats hours and minutes with no separator, so 09:30 becomes "0930"; null gives an empty
     * string.
     */
    public static String getTimeStampStr(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
        return sdf.format(date);
    }

    /**
     * Called from the constructor. When the cloud configuration holds a future-trip entry, its
     * JSON is parsed into the limits; otherwise a default FutureTripLimit is created.
     */
    private void parseCloudConfig() {
        if (CloudlConfigDataModel.getInstance().mFutureTripConfig != null) {
            mFutureTripLimit = FutureTripLimit.parse(CloudlConfigDataModel.getInstance()
                    .mFutureTripConfig.getJsonObject());
        } else {
            mFutureTripLimit = new FutureTripLimit();
        }
    }

    /**
     * Starts a fresh strip from now and selects today, or tomorrow when rounding to the next
     * quarter hour crosses midnight.
     */
    public void init() {
        Date originDate = new Date();
        Date curDate = change(originDate);
        dayBeanLinkedList = new LinkedList<DayBean>();

        Calendar originCal = Calendar.getInstance();
        originCal.setTime(originDate);

        Calendar curCal = Calendar.getInstance();
        curCal.setTime(curDate);

        // The offset is 1 only when now is 23:45 or later, because change then lands on 00:00 of
        // the next day. Today is then disabled, since no quarter-hour slot remains in it.
        int dateOffset = getDateDeltaV4(originDate, curDate);
        boolean todayEnable = dateOffset <= 0;

        // Keeps today's date but takes the rounded time of day. After 23:45 the anchor is
        // therefore today at 00:00, and the strip still starts at yesterday.
        originCal.set(Calendar.HOUR_OF_DAY, curCal.get(Calendar.HOUR_OF_DAY));
        originCal.set(Calendar.MINUTE, curCal.get(Calendar.MINUTE));
        originCal.set(Calendar.SECOND, curCal.get(Calendar.SECOND));

        // Adds nine entries for offsets -1 to 7. Only yesterday and the entry past TOMORROW_X6 are
        // disabled, and days without a label get their weekday name from calculate.
        dayBeanLinkedList.add(calculate(originCal.getTime(), DAY.LAST_DAY, "昨天", false));

        dayBeanLinkedList.add(calculate(originCal.getTime(), DAY.TODAY, "今天", todayEnable));
        dayBeanLinkedList.add(calculate(originCal.getTime(), DAY.TOMORROW_X1, "明天", true));
        dayBeanLinkedList.add(calculate(originCal.getTime(), DAY.TOMORROW_X2, "", true));
        dayBeanLinkedList.add(calculate(originCal.getTime(), DAY.TOMORROW_X3, "", true));
        dayBeanLinkedList.add(calculate(originCal.getTime(), DAY.TOMORROW_X4, "", true));
        dayBeanLinkedList.add(calculate(originCal.getTime(), DAY.TOMORROW_X5, "", true));
        dayBeanLinkedList.add(calculate(originCal.getTime(), DAY.TOMORROW_X6, "", true));
        dayBeanLinkedList.add(calculate(originCal.getTime(), DAY.TOMORROW_X6 + 1, "", false));

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "update,dateOffset:" + dateOffset);
        }

        // Clamped so the selected index dayOffset + 1 never points at yesterday.
        if (dateOffset < 0) {
            dateOffset = 0;
        }

        dayOffset = dateOffset;

        if (LogUtil.LOGGABLE) {
            printDate("init", originDate);
            LogUtil.e(TAG, "setOriginDate,dayBeanLinkedList:" + dayBeanLinkedList);
        }
    }

    /**
     * 更新预约界面日历展示
     */
    public void update(Date curDate) {
        if (LogUtil.LOGGABLE) {
            printDate("update", curDate);
        }
        // A null date leaves the strip and the selection unchanged.
        if (curDate == null) {
            return;
        }
        // Clears the strip in place, so init must have created it earlier.
        dayBeanLinkedList.clear();
        Calendar oldCal = Calendar.getInstance();
        Date originDate = new Date();
        oldCal.setTime(originDate);
        Date changedDate = change(originDate);


        Calendar newCal = Calendar.getInstance();
        newCal.setTime(curDate);

        // Anchors on today's date with the chosen time of day, so every entry carries the selected
        // hour, minute and second.
        oldCal.set(Calendar.HOUR_OF_DAY, newCal.get(Calendar.HOUR_OF_DAY));
        oldCal.set(Calendar.MINUTE, newCal.get(Calendar.MINUTE));
        oldCal.set(Calendar.SECOND, newCal.get(Calendar.SECOND));

        // As in init, today stays enabled unless rounding now up to the next quarter hour crosses
        // midnight.
        int dateOffset2 = getDateDeltaV4(originDate, changedDate);

        boolean todayEnable = dateOffset2 <= 0;
        dayBeanLinkedList.add(calculate(oldCal.getTime(), DAY.LAST_DAY, "昨天", false));

        dayBeanLinkedList.add(calculate(oldCal.getTime(), DAY.TODAY, "今天", todayEnable));

        dayBeanLinkedList.add(calculate(oldCal.getTime(), DAY.TOMORROW_X1, "明天", true));
        dayBeanLinkedList.add(calculate(oldCal.getTime(), DAY.TOMORROW_X2, "", true));
        dayBeanLinkedList.add(calculate(oldCal.getTime(), DAY.TOMORROW_X3, "", true));
        dayBeanLinkedList.add(calculate(oldCal.getTime(), DAY.TOMORROW_X4, "", true));
        dayBeanLinkedList.add(calculate(oldCal.getTime(), DAY.TOMORROW_X5, "", true));
        dayBeanLinkedList.add(calculate(oldCal.getTime(), DAY.TOMORROW_X6, "", true));
        dayBeanLinkedList.add(calculate(oldCal.getTime(), DAY.TOMORROW_X6 + 1, "", false));

        // The selection becomes the calendar-day distance from today to curDate; with curDate two
        // days ahead, dayOffset is 2 and the selected entry is index 3. A past curDate is clamped
        // to today. A curDate eight or more days ahead puts dayOffset + 1 past the list, and
        // getSelectDate then returns null.
        int dateOffset = getDateDeltaV4(originDate, curDate);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "update,dateOffset:" + dateOffset);

        }
        if (dateOffset < 0) {
            dateOffset = 0;
        }

        dayOffset = dateOffset;

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "update,dayBeanLinkedList:" + dayBeanLinkedList);
            LogUtil.e(TAG, "update,dateOffset:" + dateOffset);
        }
    }

    @Deprecated
    public void updateOnLeftRightMove() {

    }

    /**
     * 2个日期对比
     *
     * @return true if newTime 的日期晚于 oldTime 的日期
     */
    private boolean isDateOverTodayDay(Date oldTime, Date newTime) {
        // Uses the calendar-day difference, so any time on a later day counts, even one minute
        // past midnight.
        return DayProvider.getDateDeltaV4(oldTime, newTime) > 0;
    }

    /**
     * Falls back to the default limit for the request source when no valid limit exists for this
     * trip type and source. A selection must exist, because getSelectDate returns null when
     * dayOffset is out of range.
     */
    public RequestBounder getBounderOnRequest(int tripType, int requestSource){
        FutureTripLimit.Limit limit = mFutureTripLimit.getLimit(tripType, requestSource);
        if (limit == null || !limit.isValid()) {
            limit = FutureTripLimit.createDefaultLimit(requestSource);
        }
        int maxDay = limit.getEnd();
        int minDay = limit.getStart();
        RequestBounder bounder = new RequestBounder();

        Date curDate = getSelectDate();
        //最小
        //当前时间
        Date curTime = new Date();
        Date minDate = new Date(curDate.getTime());
        // Each unit of the limit start becomes four 15-minute steps, one hour. The loop walks from
        // the farthest step back toward the selected time and keeps the first moment that is not
        // earlier than now and lies on the selected day; if none does, it ends at i = 0, the
        // selected time. Example: selected 10:00, now 09:20 and start 2 try 08:00, 08:15 and
        // onward, stopping at 09:30.
        int minValidLength = minDay * 4;
        for (int i = minValidLength; i >= 0; i--) {
            minDate = new Date(curDate.getTime() - i * 15 * 60 * 1000L);
            //不早于当前时间且与选中日期在同一天
            if (minDate.getTime() >= curTime.getTime() && !isDateOverTodayDay(minDate, curDate)) {
                break;
            }
        }

        //最大
        int maxValidLength = maxDay * 4; //最多可预约的时间间隔组数
        Date maxDate = new Date(curDate.getTime());
        // Starts end * 4 - 1 steps past the selected time and steps back until the moment lies on
        // the selected calendar day. With selected 22:00 and end 3, it tries 00:45 of the next day
        // first and stops at 23:45. With end at 0 or below the loop does not run, and the right
        // border is the selected time.
        for (int i = maxValidLength - 1; i >= 0; i--) {
            maxDate = new Date(curDate.getTime() + i * 15 * 60 * 1000L);
            if (!isDateOverTodayDay(curDate, maxDate)) {
                break;
            } else { //离当天已经很远 不用进行判断
                continue;
            }
        }


        bounder.setCurrent(curDate);
        bounder.setLeft(minDate);
        bounder.setRight(maxDate);
        return bounder;
    }

    /**
     * 当前选中时间的文字显示
     */
    public String[] getSelectTimeStrArr() {
        String[] select = new String[4];
        int[] time = this.getSelectTime();
        // Entries 0 and 1 are the zero-padded hour and minute, and entries 2 and 3 are the plain
        // numbers; 9:05 gives {"09", "05", "9", "5"}.
        select[0] = time[0] < 10 ? "0" + time[0] : "" + time[0];
        select[1] = time[1] < 10 ? "0" + time[1] : "" + time[1];
        select[2] = time[0] + "";
        select[3] = time[1] + "";
        return select;
    }

    /**
     * Returns the "MM月dd日" part of the selected entry, or null when dayOffset + 1 is past the end
     * of the strip.
     */
    public String getSelectDateDesc() {
        if (dayOffset + 1 >= dayBeanLinkedList.size()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "getSelectDate,dayOffset:" + dayOffset + ",dayBeanLinkedList" +
                        ".size:" + dayBeanLinkedList.size());
            }
            return null;
        }

        return dayBeanLinkedList.get(dayOffset + 1).getDateDesc();
    }

    public int[] getSelectTime() {
        Calendar cal = Calendar.getInstance();
        // Reads the entry at dayOffset rather than dayOffset + 1. Every entry comes from the same
        // anchor time shifted by whole calendar days with Calendar.add, so its hour and minute
        // match the selection.
        Date date = dayBeanLinkedList.get(dayOffset).getDate();
        cal.setTime(date);

        int minute = cal.get(Calendar.MINUTE);

        int[] hourminute =
                new int[]{cal.get(Calendar.HOUR_OF_DAY), minute};
        return hourminute;
    }

    /**
     * Returns the selected entry's date and time, or null when the selection lies past the last
     * entry.
     */
    public Date getSelectDate() {
        if (dayOffset + 1 >= dayBeanLinkedList.size()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "getSelectDate,dayOffset:" + dayOffset + ",dayBeanLinkedList" +
                        ".size:" + dayBeanLinkedList.size());
            }
            return null;
        }

        return dayBeanLinkedList.get(dayOffset + 1).getDate();
    }

    /**
     * 获得右跳转的date
     */
    public DayBean getRight() {
        // The next day's entry, at dayOffset + 2. For dayOffset 0 to 6 it stays inside the
        // nine-entry strip and reaches at most the disabled last entry.
        return dayBeanLinkedList.get(dayOffset + 1 + 1);
    }

    /**
     * 获得左跳转的date
     */
    public DayBean getLeft() {
        // The previous day's entry, at dayOffset itself; with dayOffset 0 this is the disabled
        // yesterday entry.
        return dayBeanLinkedList.get(dayOffset + 1 - 1);
    }

    /**
     * Shifts curDate by whole calendar days, then splits the "MM月dd日 E" text on its space into the
     * date text and the weekday name. An empty desc makes the weekday name the label. Formatting
     * uses the default locale.
     */
    private DayBean calculate(Date curDate, int offset, String desc, boolean enable) {

        DayBean dayBean = new DayBean();

        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        // 偏移offset天
        cal.add(Calendar.DATE, offset);

        curDate = cal.getTime();

        dayBean.setDate(curDate);


        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 E");
        String str = sdf.format(curDate);

        String[] strArr = str.split(" ");

        dayBean.setDateDesc(strArr[0]);
        dayBean.setDayInfo(strArr[1]);
        dayBean.setEnable(enable);


        if (!TextUtils.isEmpty(desc)) {
            dayBean.setDayDesc(desc);
        } else {
            dayBean.setDayDesc(strArr[1]);
        }
        dayBean.setOffset(offset);

        return dayBean;
    }

    /**
     * Moves the selection one day later, stopping at TOMORROW_X6 so the index dayOffset + 1 never
     * reaches the disabled last entry.
     */
    @Deprecated
    public void onWindowLeft2Right() {
        if (dayOffset == DAY.TOMORROW_X6) {
            return;
        }
        dayOffset++;
    }

    /**
     * Moves the selection one day earlier, stopping at 0 so it never lands on yesterday's entry.
     */
    @Deprecated
    public void onWindowRight2Left() {
        if (dayOffset == DAY.LAST_DAY + 1) {
            return;
        }
        dayOffset--;
    }

    /**
     * 到达日期
     */
    public Date getArriveDate(long duration) {
        Date date = getSelectDate();
        // Adds duration in milliseconds to the selected date; 08:30 plus 5,400,000 ms gives 10:00.
        long millis = date.getTime() + duration;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        Date arriveDate = cal.getTime();
        return arriveDate;
    }

    public static String formatDate(Date date) {
        return "";
    }

    /**
     * 获得到达日期描述数组
     */
    public String[] getArriveDateStr(long duration) {
        String[] arriveStr = new String[2];
        long curTimeStamp = getSelectDate().getTime();
        long timeStamp = curTimeStamp + duration;
        Date arriveDate = new Date(timeStamp);
        // Splits the formatted "E HH:mm" into the weekday name and the time; 08:30 plus a
        // 90-minute duration gives the weekday and "10:00".
        SimpleDateFormat sdf = new SimpleDateFormat("E HH:mm");
        String str = sdf.format(arriveDate);

        arriveStr[0] = str.split(" ")[0];
        arriveStr[1] = str.split(" ")[1];
        return arriveStr;
    }

    /**
     * True while the deprecated earlier move can still change dayOffset.
     */
    @Deprecated
    public boolean isLeftEnable() {
        return dayOffset > DAY.LAST_DAY + 1;
    }

    /**
     * True while the deprecated later move can still change dayOffset.
     */
    @Deprecated
    public boolean isRightEnable() {
        return dayOffset < DAY.TOMORROW_X6;
    }

    /**
     * The same entry getSelectDate reads, but without its range check, so an out-of-range
     * dayOffset throws IndexOutOfBoundsException.
     */
    public DayBean getCurDayBean() {
        return dayBeanLinkedList.get(dayOffset + 1);
    }

    /**
     * Counts the remaining quarter-hour slots on the selected day from the selected time, using
     * the static getValidItemCount.
     */
    public int getValidItemCount() {
        Date curDate = getSelectDate();
        return DayProvider.getValidItemCount(curDate);
    }

    public static void printDate(String prefix, Date date) {
    }
}
