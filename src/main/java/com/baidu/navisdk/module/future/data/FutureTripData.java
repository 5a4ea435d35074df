/*
 * Holds the list of future-trip items shown as a histogram, along with their duration bounds and
 * the current selection. Each data update runs calculate, which finds the min and max durations
 * among the real items (skipping the empty padding items at both ends) and their base-10 logs. It
 * then runs calHistogramHeight, which maps each item's log duration linearly between the
 * SizeHolder's min and max heights. When either log bound moves, every item is flagged to animate,
 * and getArriveTimeInfo turns the selected item's start plus duration into a day label and an
 * arrival time.
 */
package com.baidu.navisdk.module.future.data;

import com.baidu.navisdk.module.future.panel.DayProvider;
import com.baidu.navisdk.util.common.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FutureTripData {
    private static final String TAG = "FutureTripData";
    /**
     * 最小有效行程时间
     */
    public static final long MIN_DURATION_MS = 60 * 1000;

    /**
     * 数据列表
     */
    private List<FutureTripItemData> datas;

    /**
     * 尺寸容器
     */
    private SizeHolder sizeHolder;

    /**
     * 数据集合中最大值
     */
    private long max;

    /**
     * 数据集合中的最小值
     */
    private long min = Long.MAX_VALUE;

    /**
     * 数据集合中最大值的对数值
     */
    private double maxLogVal = 0;

    /**
     * 数据集合中的最小值的对数值
     */
    private double minLogVal = 0;

    /**
     * 在正式数据两边追加空数据用于占位，这里指明每一边额外添加的空数据量
     */
    private int mEmptyItemCountEachSide;

    private FutureTripItemData mFirstSelectData;

    private long mCurDuration;

    /**
     * 当前选中的item的索引
     */
    private int mCurSelectDataIndex = -1;

    /**
     * 获取duration参数对应的对数值
     */
    public static double getLogValue(long duration) {
        if (duration == 0) {
            return 0.0;
        }
        // Integer division truncates to whole minutes before converting back to seconds, e.g.
        // 90,000 ms becomes 1 minute, then 60 s, and log10(60) ≈ 1.778; a zero duration returns
        // 0.0 directly.
        double d = Math.log(duration / 1000 / 60 * 60) / Math.log(10);
        return d;
    }

    public FutureTripItemData getFirstSelectData() {
        return mFirstSelectData;
    }

    public void setFirstSelectData(FutureTripItemData data) {
        mFirstSelectData = data;
    }

    public int getCurSelectDataIndex() {
        return mCurSelectDataIndex;
    }

    public void setCurSelectDataIndex(int curSelectDataIndex) {
        mCurSelectDataIndex = curSelectDataIndex;
    }

    public long getCurDuration() {
        return mCurDuration;
    }

    public double getMaxLogVal() {
        return maxLogVal;
    }

    public void setMaxLogVal(double maxLogVal) {
        this.maxLogVal = maxLogVal;
    }

    public double getMinLogVal() {
        return minLogVal;
    }

    public void setMinLogVal(double minLogVal) {
        this.minLogVal = minLogVal;
    }

    public SizeHolder getSizeHolder() {
        return sizeHolder;
    }

    public void setSizeHolder(SizeHolder sizeHolder) {
        this.sizeHolder = sizeHolder;
    }

    public int getEmptyItemCountEachSide() {
        return mEmptyItemCountEachSide;
    }

    public void setEmptyItemCountEachSide(int emptyCount) {
        mEmptyItemCountEachSide = emptyCount;
    }

    public List<FutureTripItemData> getDatas() {
        return datas;
    }

    public void setDatas(List<FutureTripItemData> datas) {
        // Order matters: calculate must set min, max and the log bounds before calHistogramHeight
        // reads them. Set the padding count first, since both steps skip it, and set sizeHolder
        // before passing a non-empty list, because heights are read from it.
        this.datas = datas;
        //传入一系列的行程数据，计算出最大最小时间，并转换成对数值
        calculate();
        //计算直方图高度
        calHistogramHeight();
    }

    public void resetBounder() {
        // After this reset, the next calculate always flags every item to animate, since a
        // minLogVal of 0 differs from the smallest possible new value, log10(60) ≈ 1.778.
        min = Long.MAX_VALUE;
        max = 0;
        maxLogVal = 0;
        minLogVal = 0;
    }

    public void updateDatas() {
        //传入一系列的行程数据，计算出最大最小时间，并转换成对数值
        calculate();
        //计算直方图高度
        calHistogramHeight();
    }

    public void updateDatas(List<FutureTripItemData> datas) {
        // An existing list object is refilled in place rather than replaced, so anyone holding the
        // list from getDatas sees the new items.
        if (this.datas == null) {
            this.datas = datas;
        } else {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        //传入一系列的行程数据，计算出最大最小时间，并转换成对数值
        calculate();
        //计算直方图高度
        calHistogramHeight();
    }

    public FutureTripItemData getCurSelectData() {
        // Returns null while nothing is selected (index -1) or when the index is past the end of
        // the list.
        if (datas != null && datas.size() > mCurSelectDataIndex && mCurSelectDataIndex > -1) {
            return datas.get(mCurSelectDataIndex);
        }
        return null;
    }

    /**
     * 根据各个item行程数据的所占比例，计算其实际的高度
     */
    private void calHistogramHeight() {
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                // Padding items and durations of one minute or less get the minimum height; this
                // includes 0 and the -1 default of an item whose duration was never set.
                if (isEmptyItemData(i) || datas.get(i).getDurationInMills() <= MIN_DURATION_MS) {
                    //无效的显示
                    datas.get(i).setHeight(sizeHolder.getMinHeightPx());
                } else {
                    // When all real durations are equal, or fall in the same minute, the log range
                    // is zero, so a midpoint height is used instead of dividing.
                    if ((min == max || maxLogVal == minLogVal) && max > MIN_DURATION_MS) {
                        //说明都相等，给一个默认的中间的高度
                        double defaultHeight = (sizeHolder
                                .getMaxHeightPx() + sizeHolder.getMinHeightPx()) / 2;
                        //初始化平均值显示
                        datas.get(i).setHeight(defaultHeight);
                    } else {
                        //转换为对数值
                        double current = getLogValue(datas.get(i).getDurationInMills());
                        //具体时间为current,我们要按照下面的标准动态计算出显示的高度
                        //百分比=(current-min)/(max-min)
                        //实际高度=min的高度+百分比*(max的高度-min的高度)
                        double percent = (current - minLogVal) / (maxLogVal - minLogVal);
                        // Worked example: with bounds of 10 and 60 minutes (log10 600 ≈ 2.778,
                        // log10 3600 ≈ 3.556), a 30-minute item has log10 1800 ≈ 3.255, so percent
                        // ≈ 0.613 and the bar sits 61.3% of the way from the min height to the max
                        // height.
                        double delta = percent * (sizeHolder.getMaxHeightPx() - sizeHolder
                                .getMinHeightPx());
                        if(LogUtil.LOGGABLE){
                            LogUtil.e(TAG, "createEtaItemData(" + maxLogVal + "," + minLogVal + ")," +
                                    "current:" + current + ",percent:" + percent + ",delta:" + delta);
                        }
                        double height = (double) sizeHolder.getMinHeightPx() + delta;
                        datas.get(i).setHeight(height);
                    }
                }
            }
        }
    }

    /**
     * 是否是空数据
     */
    public boolean isEmptyItemData(int position) {
        // Positions in the first and last mEmptyItemCountEachSide slots are padding; with 2 per
        // side and 10 items, these are positions 0, 1, 8 and 9.
        return position < mEmptyItemCountEachSide || position >= (datas.size() - mEmptyItemCountEachSide);
    }

    /**
     * 计算数据集合中的最大最小值
     */
    private void calculate() {
        if (datas != null) {
            long tempMax = Long.MIN_VALUE;
            long tempMin = Long.MAX_VALUE;

            // Only the real items between the padding are scanned. The max takes every real
            // duration, while the min ignores those of one minute or less, so invalid items cannot
            // pull the lower bound down.
            for (int i = mEmptyItemCountEachSide; i < datas.size() - mEmptyItemCountEachSide; i++) {

                if (datas.get(i).getDurationInMills() > tempMax) {
                    tempMax = datas.get(i).getDurationInMills();
                }

                if (datas.get(i).getDurationInMills() < tempMin && datas.get(i)
                        .getDurationInMills() > MIN_DURATION_MS) {
                    tempMin = datas.get(i).getDurationInMills();
                }
            }
            //如果一个都没有赋值，则使用默认的最小值
            if (tempMin == Long.MAX_VALUE || tempMin < MIN_DURATION_MS) {
                tempMin = MIN_DURATION_MS;
            }
            min = tempMin;
            max = tempMax;
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "calculate,old_maxLogVal:" + maxLogVal + "," +
                        "new_maxLogVal:" + getLogValue(max));
            }

            // Each old log bound is compared before it is overwritten. A change above 0.01 in
            // log10 (about 2.3% in duration) sets the animation flag on every item, padding
            // included; flags are only ever set here, never cleared.
            if (Math.abs((minLogVal - getLogValue(tempMin))) > 0.01) {//两次的最小的小时数发生变化
                if (LogUtil.LOGGABLE)
                    LogUtil.e(TAG, "calculate最小值改变,需要全部做动画");
                for (int i = 0; i < datas.size(); i++) {//需要做动画
                    datas.get(i).setNeedDoAnim(true);
                }
            }
            minLogVal = getLogValue(min);
            if (Math.abs((maxLogVal - getLogValue(tempMax))) > 0.01) {//两次的最大的小时数发生变化
                if (LogUtil.LOGGABLE)
                    LogUtil.e(TAG, "calculate最大值改变,需要全部做动画");
                for (int i = 0; i < datas.size(); i++) {//需要做动画
                    datas.get(i).setNeedDoAnim(true);
                }
            }
            maxLogVal = getLogValue(max);
            if (LogUtil.LOGGABLE)
                LogUtil.e(TAG, "calculate,max:" + max + "," +
                        "min:" + min + ",maxLogVal:" + maxLogVal + ",minLogVal:" + minLogVal);
        }
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return "FutureTripData{" +
                "datas=" + datas +
                ", sizeHolder=" + sizeHolder +
                ", max=" + max +
                ", min=" + min +
                ", maxLogVal=" + maxLogVal +
                ", minLogVal=" + minLogVal +
                ", mEmptyItemCountEachSide=" + mEmptyItemCountEachSide +
                ", mCurDuration=" + mCurDuration +
                ", mCurSelectDataIndex=" + mCurSelectDataIndex +
                '}';
    }

    public String[] getArriveTimeInfo() {
        String dateInfo[] = new String[2];
        // 日期
        // 时间
        FutureTripItemData data = getCurSelectData();
        // A current selection with a non-null date is required; the arrival moment is the item's
        // start time plus its duration.
        Date sigleHourFormate = data.getDate();
        long durInMills = data.getDurationInMills();
        if (durInMills <= 0) {
            //错误的数据
            dateInfo[0] = "";
            dateInfo[1] = "";
        } else {
            Date date = new Date(sigleHourFormate.getTime() + durInMills);
            // The pattern yields a weekday name and an HH:mm time separated by one space, and the
            // split below relies on that: splits[0] is the day, splits[1] the time.
            SimpleDateFormat sdf2 = new SimpleDateFormat("E HH:mm");
            String dateStr = sdf2.format(date);
            String[] splits = dateStr.split(" ");
            //到达时间
            int dateDelta = DayProvider.getDateDeltaV4(new Date(), date);
            // The delta from now to arrival picks the label: 0 leaves the day empty, 1 shows 明天,
            // and larger values show the weekday. For example, a 23:30 start with a 50-minute trip
            // arrives at 00:20, giving 明天 and 00:20 when the delta is 1.
            if(dateDelta < 0){
                //错误的数据
                dateInfo[0] = "";
                dateInfo[1] = "";
            } else if (dateDelta == 0) {//今天
                dateInfo[0] = "";
                dateInfo[1] = splits[1];
            } else if (dateDelta == 1) {//明天
                dateInfo[0] = "明天";
                dateInfo[1] = splits[1];
            } else {//显示在几日.比如：周五
                dateInfo[0] = splits[0];
                dateInfo[1] = splits[1];
            }
        }
        return dateInfo;
    }

    public long getDuration(int position) {
        long duration = 0;
        // Returns 0 for an out-of-range position or a null item, which callers cannot tell apart
        // from a zero duration.
        if (datas != null && datas.size() > position && position >= 0 && datas.get(position)
                != null) {
            duration = datas.get(position).getDurationInMills();
        }
        return duration;
    }

}
