/*
 * State for one bar of the future-trip histogram: the departure time, the trip duration with its
 * formatted text, the drawn height and an animation flag. setDurationInMills normalizes the
 * duration to whole minutes and rebuilds the 小时/分钟 text in one step. FutureTripData later reads
 * that duration to set the height and needDoAnim.
 */
package com.baidu.navisdk.module.future.data;

import android.text.TextUtils;

import com.baidu.navisdk.util.common.LogUtil;

import java.util.Date;

public class FutureTripItemData {
    private static final String TAG = "FutureTripItemData";
    private String name;
    private float progress = 0;
    private String timeStr;
    private String durationStr;
    private int itemState;
    //时长
    private long durationInMills = -1;
    //此条行程对应的日期
    private Date mDate = null;
    //此条行程对应的时间（毫秒）
    private long mTimeInMills = 0;
    /**
     * 直方图中该项的高度
     */
    private double height = 0;

    /**
     * Starts true, so a fresh item animates until the flag is cleared.
     */
    private boolean isNeedDoAnim = true;

    private int dataType;

    /**
     * 判断是否是毫秒
     */
    private static final boolean checkTime(long time){
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "checkTime,time:" + time);
        }
        // Non-positive values fail; otherwise a value counts as milliseconds only if it has at
        // least 13 decimal digits, i.e. 1,000,000,000,000 or more.
        if(time <= 0){
            return false;
        }
        try{
            String str = time + "";
            if (str.length() < 13) {
                //不是毫秒值
                return false;
            }
        }catch (Exception e){
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "checkTime,e:" + e);
            }
        }
        return true;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isNeedDoAnim() {
        return isNeedDoAnim;
    }

    public void setNeedDoAnim(boolean needDoAnim) {
        isNeedDoAnim = needDoAnim;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public long getTimeInMills() {
        return mTimeInMills;
    }

    public void setTimeInMills(long timeInMills) {
        mTimeInMills = timeInMills;
        // Also replaces mDate so the two stay in step; setDate alone leaves mTimeInMills
        // unchanged.
        mDate = new Date(mTimeInMills);
    }

    public long getTimeInSecond(){
        return mTimeInMills/1000;
    }

    public int getItemState() {
        return itemState;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public long getDurationInMills() {
        return durationInMills;
    }

    public void setDurationInMills(long dur) {
        if(LogUtil.LOGGABLE){
            LogUtil.e(TAG,"setDurationInMills:"+dur);
        }
        // Positive values under a minute are raised to exactly one minute, and everything else is
        // truncated to whole minutes, e.g. 5,430,000 ms (90.5 min) becomes 5,400,000. Negative
        // inputs above -60,000 come out as 0.
        if (dur < FutureTripData.MIN_DURATION_MS && dur > 0) {//小于1分钟的数据，默认可达,给最小值
            durationInMills = FutureTripData.MIN_DURATION_MS;
        } else {
            durationInMills = (dur / 1000 / 60 * 60) * 1000;    //只保存小时和分钟，秒丢弃1-59
        }
        String str = "";
        // The text gets only the nonzero units: 5,400,000 ms gives 1小时30分钟, 7,200,000 gives 2小时,
        // and 0 gives an empty string.
        int hour = (int) (durationInMills / 1000 / 60 / 60);
        int min = (int) ((durationInMills / 1000 / 60) % 60);
        if (hour > 0 && min > 0) {
            str = hour + "小时" + min + "分钟";
        } else {
            if (hour > 0) {
                str = hour + "小时";
            } else {
                if (min > 0) {
                    str = min + "分钟";
                }
            }
        }
        durationStr = str;
    }

    /**
     * 返回 xx小时xx分钟 时，在小时后面追加换行，放在2行显示
     */
    public String getDurationWithFormat() {
        if (!TextUtils.isEmpty(durationStr)) {
            // Only a text holding both units is split across two lines, e.g. 1小时30分钟 becomes
            // 1小时\n30分钟; a null, empty or single-unit text is returned unchanged.
            if(durationStr.contains("小时") && durationStr.contains("分钟")){
                return new String(durationStr).replace("小时", "小时\n");
            }
        } else {
            return durationStr;
        }
        return durationStr;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "FutureTripItemData{" +
                "name='" + name + '\'' +
                ", progress=" + progress +
                ", timeStr='" + timeStr + '\'' +
                ", durationStr='" + durationStr + '\'' +
                ", itemState=" + itemState +
                ", durationInMills=" + durationInMills +
                ", mDate=" + mDate +
                ", mTimeInMills=" + mTimeInMills +
                ", height=" + height +
                ", isNeedDoAnim=" + isNeedDoAnim +
                '}';
    }
}
