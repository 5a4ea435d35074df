/*
 * Static helpers and shared state for the history ETA chart. They compare route distances against
 * the model's standard distance, map the clock to one of 48 half-hour steps, and round step
 * offsets to chart columns. They also format durations, compute the median bar height of the
 * current time slot, and persist two one-time display flags in the "navi" SharedPreferences. The
 * static fields hold the selected route index, card-top status, ETA usability and a screen-block
 * flag; they live for the whole process and are shared by every caller.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.eta;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CarHisEtaUtils {

    /**
     * Last route index recorded by onPullUpAction or setRouteIndex.
     */
    private static int sRouteIndex;

    private static boolean sIsCardTop;

    /**
     * Starts true; setEtaUsable and setIsEtaEnable both write it.
     */
    private static boolean isEtaEnable = true;

    private static boolean isScreenCardBlock;

    private static final String TAG = CarHistoryEtaModel.TAG;


    /**
     * True when the car distance for position is at least the model's standard distance; an
     * exactly equal distance counts as supported.
     */
    public static boolean isDistanceSupport(int position){
        final int distance = CarsUtils.getCarDistance(CarsUtils.getCars(),position);
        final int stand = CarHistoryEtaModel.getInstacne().getStandeDistance();
        LogUtil.e(TAG, "isDistanceSupport "+distance);
        return distance >= stand;
    }

    /**
     * Returns false as soon as any route is shorter than the standard distance. It returns true
     * when all routes are long enough, and also when there are no routes.
     */
    public static boolean hasAnyShortDis(){
        int count = CarsUtils.getRoutesCounts();
        int stand = CarHistoryEtaModel.getInstacne().getStandeDistance();
        for(int i=0;i<count;i++){
            final int distance = CarsUtils.getCarDistance(CarsUtils.getCars(),i);
            if(distance < stand){
                return false;
            }
        }
        return true;
    }

    public static String getDisErrMsg() {
        // The standard distance is divided by 1000 with integer division, so 2500 appears as 2 in
        // the message.
        int stand = CarHistoryEtaModel.getInstacne().getStandeDistance();
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append("路线距离小于")
                .append(stand / 1000)
                .append("公里，暂不支持查询历史7天用时");
        return sbBuffer.toString();
    }
    public static void resetEtaState() {
        CarHistoryEtaModel.getInstacne().setIsCityEtaEnbale(false);
    }

    public static void onRouteIndexChangeAction(int position) {
        LogUtil.e(CarHistoryEtaModel.TAG, "onRouteIndexChangeAction " + position);
        // Forwarded only while the ETA controller reports itself enabled; unlike the pull
        // handlers, there is no initialization check.
        if (CarHistoryEtaController.getInstance().isIsEtaEnable()) {
            CarHistoryEtaController.getInstance().onRouteIndexClick(position);
        }

    }
    public static void onPullUpAction(int position) {
        // Does nothing before the controller is initialised. The route index is stored even when
        // ETA is disabled.
        if (!CarHistoryEtaController.getInstance().isInitialized()) {
            LogUtil.e(CarHistoryEtaModel.TAG, "CarHistoryEtaController,not init");
            return;
        }
        LogUtil.e(CarHistoryEtaModel.TAG, "onPullAction " + position);
        sRouteIndex = position;
        if (CarHistoryEtaController.getInstance().isIsEtaEnable()) {
            CarHistoryEtaController.getInstance().onPullUpAction(position);
        }
    }

    public static void onPullDownAction(int position) {
        // Same initialization and enabled checks as the pull-up handler, but the route index is
        // not recorded.
        if (!CarHistoryEtaController.getInstance().isInitialized()) {
            LogUtil.e(CarHistoryEtaModel.TAG, "CarHistoryEtaController,not init");
            return;
        }
        LogUtil.e(CarHistoryEtaModel.TAG, "onPullDownAction " + position);
        if (CarHistoryEtaController.getInstance().isIsEtaEnable()) {
            CarHistoryEtaController.getInstance().onPullDownAction(position);
        }
    }

    /**
     * Rounds step to the nearest multiple of the model's time step and returns that multiple's
     * index; a remainder of exactly half rounds down. With a time step of 30, step 44 leaves
     * remainder 14 and gives 1, while step 46 leaves 16 and gives 2.
     */
    public static int getViewMidStep(int step) {
        int index = step/CarHistoryEtaModel.getInstacne().getTimeStep();
        int remain = (step - CarHistoryEtaModel.getInstacne().getTimeStep()* index);
        if (remain > CarHistoryEtaModel.getInstacne().getTimeStep() / 2) {
            index += 1;
        }
        return index;
    }

    public static String getFloatTimeStr(int step) {
        int viewMidStep = getViewMidStep(step);
        // Columns below 0 or past the 48th (index 47) give an empty string instead of indexing
        // into the title array.
        if (viewMidStep < 0 ||viewMidStep > CarHistroyEtaParms.TIME_SCALE_COUNT - 1 ) {
            return "";
        }
        return CarHistoryEtaModel.getInstacne().getTimeTitle()[viewMidStep] + "出发";
    }


    public static int getStepByTime() {
        // Counts half-hour steps since 23:59:59 on the previous day, rounding up once more than 15
        // minutes of the current half hour have passed. At 08:20:00, diff is 30001 seconds: 16
        // whole steps with 1201 seconds left over, so the result is 17. On the first of a month,
        // day 0 is rolled back into the previous month by the lenient calendar.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        Calendar startTime = new GregorianCalendar(year, mouth, day, 23, 59, 59);
        long diff = calendar.getTimeInMillis() - startTime.getTimeInMillis();
        diff = diff / 1000;
        long interval = 1800;
        long steps = diff / interval;
        int step = (int) steps;
        if ((diff - steps * interval) > 15 * 60) {
            step += 1;
        }
        LogUtil.e("", "getStepByTime " + diff+","+step);
        return step;
    }


    /**
     * Returns 40 whatever the route count.
     */
    public static int getEtaFixHeight() {
            if(CarsUtils.getRoutesCounts() <= 1){
                return 40;
            }else {
                return 40;
            }
    }

    public static boolean isMobileBig() {
        int height = ScreenUtil.getInstance().getHeightPixels();
        int width = ScreenUtil.getInstance().getWidthPixels();
        LogUtil.e(TAG, "isMobileBig "+ height + ","+width);
        // Large means a screen area of at least 960*960 = 921600 pixels, so 720x1280, exactly
        // 921600, qualifies.
        if (height * width >= 960 * 960) {
            return true;
        }
        return false;
    }
    //只显示一次的逻辑
    public static boolean hasGuideShowBefore(Context context) {
        // Reads the guide flag from the private "navi" preferences; the default is false when it
        // was never written.
        SharedPreferences sp = context.getSharedPreferences("navi",
                Context.MODE_PRIVATE);
        if(sp ==null)return false;
        return sp.getBoolean(CarHistroyEtaParms.SETTING_HAS_SHOW,false);
    }

    public static void setCarGuideShow(Context context, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("navi",
                Context.MODE_PRIVATE);
        if(sp==null) return;
        // commit writes synchronously on the calling thread.
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(CarHistroyEtaParms.SETTING_HAS_SHOW,value);
        editor.commit();
    }

    public static boolean isEtaFirstShow(Context context) {
        // Once the guide has been shown, the ETA first-show flag is ignored. Otherwise that flag
        // defaults to true until it is stored as false.
        if(hasGuideShowBefore(context)){
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("navi",
                Context.MODE_PRIVATE);
        if(sp ==null) return false;
        return sp.getBoolean(CarHistroyEtaParms.SETTING_ETA_SHOW,true);
    }

    public static void setEtaFirstShow(Context context,boolean value) {
        SharedPreferences sp = context.getSharedPreferences("navi",
                Context.MODE_PRIVATE);
        if(sp ==null) return;
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(CarHistroyEtaParms.SETTING_ETA_SHOW,value);
        editor.commit();
    }

    /**
     * Same step count as getStepByTime, but any leftover second rounds up and the result is capped
     * at 47, the last of the 48 time columns. At 08:00:30, diff is 28831: 16 steps plus 31
     * seconds, so 17.
     */
    public static int getFirstEnterStepByTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        Calendar startTime = new GregorianCalendar(year, mouth, day, 23, 59, 59);
        long diff = calendar.getTimeInMillis() - startTime.getTimeInMillis();
        diff = diff / 1000;
        long interval = 1800;
        long steps = diff / interval;
        int step = (int) steps;
        long left = diff - steps * interval;
        if(step < 47){
            if(left > 0){
                step += 1;
            }
        }else {
            step = 47;
        }
        LogUtil.e("", "getFirstEnterStepByTime " + diff+","+step);
        return step;
    }

    /**
     * Anything under a minute shows as one minute. Seconds of 30 or more round the minute up, a
     * minute count of 60 rolls into an extra hour, and hours and minutes are separated by CRLF.
     * 3599 gives hour 0 and minute 59, which rounds to 60, so the output is 1小时. 5430 gives hour 1
     * and minute 30 plus 30 seconds, so 1小时, CRLF, 31分钟.
     */
    public static String carFormatTimeString(long sec) {
        if (sec < 60) {
            return "1分钟";
        }
        long hour = sec / (60 * 60);
        long minute = (sec%(60*60))/60;
        if(sec%60 >=30){
            minute += 1;
        }
        if (minute > 59) {
            hour += 1;
            minute = 0;
        }
        StringBuffer sbBuffer = new StringBuffer();
        if (hour < 1) {
            if(minute >= 1){
                sbBuffer.append(minute);
                sbBuffer.append("分钟");
            }
        } else {
            sbBuffer.append(hour);
            sbBuffer.append("小时");
            if(minute >= 1){
                sbBuffer.append("\r\n");
                sbBuffer.append(minute);
                sbBuffer.append("分钟");
            }

        }

        return sbBuffer.toString();
    }

    public static void updateMidLineHeight() {
        // Finds the median height of the non-empty bars across the seven days of the current time
        // item; a bar is empty when its height equals EMPTY_HEIGHT. indexMap records the day index
        // of each non-empty bar.
        int count = 0;
        int indexMap[] = new int[CarHistroyEtaParms.DATE_NUM];
        int j = 0;
        for (int i = 0; i < CarHistroyEtaParms.DATE_NUM; i++) {
            if (CarHistoryEtaModel.getInstacne().getCurrentTimeItem()[i].height != CarHistroyEtaParms.EMPTY_HEIGHT) {
                count++;
                indexMap[j] = i;
                j++;
            }
        }

        // With no bars, the mid value is EMPTY_HEIGHT converted to pixels, which also keeps the
        // median code below from indexing an empty array.
        if (count == 0) {
            CarHistoryEtaModel.getInstacne().setMidData(ScreenUtil.getInstance().dip2px(CarHistroyEtaParms.EMPTY_HEIGHT));
            return;
        }
        CarHistoryEtaModel.TimeRectItem item[] = new CarHistoryEtaModel.TimeRectItem[count];
        for (int i = 0; i < item.length; i++) {
            item[i] = new CarHistoryEtaModel.TimeRectItem();
            item[i].height = CarHistoryEtaModel.getInstacne().getCurrentTimeItem()[indexMap[i]].height;
        }

        Arrays.sort(item);

        // An even count averages the two middle heights and truncates, so sorted middle heights of
        // 4 and 7 give 5.5, stored as 5. An odd count takes the single middle element.
        if (item.length % 2 == 0) {
            int half = item.length / 2;
            double mid = (item[half].height + item[half - 1].height) / 2.0;
            CarHistoryEtaModel.getInstacne().setMidData((long) mid);
        } else {
            CarHistoryEtaModel.getInstacne().setMidData((long) (item[item.length / 2].height));
        }
    }

    public static double getMaxHeight() {
        // Returns MAX_HEIGHT in pixels minus a random fraction of MIN_HEIGHT in pixels, so the
        // value lies above max minus min and at most max.
        return (ScreenUtil.getInstance().dip2px(CarHistroyEtaParms.MAX_HEIGHT) - ScreenUtil.getInstance().dip2px(
                CarHistroyEtaParms.MIN_HEIGHT) * Math.random());
    }

    /**
     * Writes the same field as setIsEtaEnable, but also logs the change.
     */
    public static void setEtaUsable(boolean value) {
        LogUtil.e(CarHistoryEtaModel.TAG,"setEtaUsable "+value);
            isEtaEnable = value;
    }

    public static double getMinHeight() {
        // Random value from MIN_HEIGHT in pixels up to, but not including, twice that.
        double min = (double) ScreenUtil.getInstance().dip2px(CarHistroyEtaParms.MIN_HEIGHT);
        return min + min * Math.random();
    }

    public static String getTimeStr(long i) {
        return "39分钟";
    }

    /**
     * Base-10 logarithm where 0 maps to 0 instead of negative infinity; 1000 gives 3.
     */
    public static double getLogValue(long time) {
        if(time == 0) return 0;
        return Math.log(time) / Math.log(10);
    }


    public static boolean isEtaEnable() {
        return isEtaEnable;
    }

    public static void setIsEtaEnable(boolean isEtaEnable) {
        CarHisEtaUtils.isEtaEnable = isEtaEnable;
    }

    public static boolean isCardTop() {
        return sIsCardTop;
    }

    public static void setIsCardTop(boolean isCardTop) {
        CarHisEtaUtils.sIsCardTop = isCardTop;
    }

    public static int getRouteIndex() {
        return sRouteIndex;
    }

    public static void setRouteIndex(int routeIndex) {
        CarHisEtaUtils.sRouteIndex = routeIndex;
    }

    public static boolean isScreenCardBlock() {
        return isScreenCardBlock;
    }

    public static void setIsScreenCardBlock(boolean isScreenCardBlock) {
        CarHisEtaUtils.isScreenCardBlock = isScreenCardBlock;
    }
}
