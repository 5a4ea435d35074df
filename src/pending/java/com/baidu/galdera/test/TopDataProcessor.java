/*
 * Accumulates CPU and resident-memory statistics from lines of top output and reports them. reset
 * clears the totals and records a starting value from ShellExecutor. Each processTopLine call
 * parses one line, choosing the column layout by API level, and updates count, sums, minimums and
 * maximums. reportResult reads the final value, computes averages and passes formatted strings to
 * PerformanceReporter. The fields carry running state between calls, so reset must come before a
 * case's lines and reportResult after them.
 */
package com.baidu.galdera.test;

import android.content.Context;
import android.os.Build;

import com.baidu.carlife.core.LogUtil2;

import java.text.DecimalFormat;

public class TopDataProcessor {
    private static String TAG = "TopDataProcessing";
    int count = 0;
    float maxCpu = 0.0f;
    /**
     * Minimums start at 100 and 1000000000 and maximums at 0, so with no parsed lines the report
     * shows these starting values.
     */
    float minCpu = 100.0f;
    float cpuSum = 0.0f;
    float avgCpu = 0.0f;
    float maxRss = 0.0f;
    float minRss = 1000000000.0f;
    float rssSum = 0.0f;
    float avgRss = 0.0f;
    int initialMem, finalMem;

    String avgCpuStr, maxCpuStr, minCpuStr, avgRssStr, maxRssStr, minRssStr, memDeltaStr, initialMemStr, finalMemStr;
    /**
     * Column positions in a split line, where 0 means not yet detected, which makes
     * parseLegacyTopLine search for them. flag records that the first K-containing token was seen
     * during that search.
     */
    int cpuIndex = 0;
    int rssIndex = 0;
    boolean flag = false;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, when the JVM initializes this
     * nested class.
     */
    private static class SingletonHolder {
        private static TopDataProcessor INSTANCE = new TopDataProcessor();
    }

    public static TopDataProcessor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void reset(){
        LogUtil2.debug("lhj","init");
        count = 0;
        maxCpu = 0.0f;
        minCpu = 100.0f;
        cpuSum = 0.0f;
        avgCpu = 0.0f;
        maxRss = 0.0f;
        minRss = 1000000000.0f;
        rssSum = 0.0f;
        avgRss = 0.0f;
        cpuIndex = 0;
        rssIndex = 0;
        flag = false;
        // Starting value for the delta that reportResult reports.
        initialMem = ShellExecutor.getInstance().readBatteryLevel();
    }
    /**
     * Handles the API 26+ layout: only lines that split into exactly 12 fields are used, with CPU
     * at index 8 and RES at index 5. RES is scaled by its suffix: 512K gives 0.5, 12M gives 12 and
     * 1.5G gives 1536, while no suffix counts as 0. A parse failure still counts the line, with
     * CPU taken as 0.
     */
    public void parseModernTopLine(String str) {
        String[] tmp = str.split("\\s+|\\t+");
        float cpuPercentage;
        float memInKB = 0.0f;
        if (tmp.length == 12){
            cpuIndex = 8; //[%CPU]
            rssIndex = 5; //[RES]
        }
        else return;
        try {
            String tmpCpu = tmp[cpuIndex];
            int length = tmp[rssIndex].length();
            if (tmp[rssIndex].endsWith("K")) {
                memInKB = (float) Integer.parseInt(tmp[rssIndex].substring(0, length - 1)) / 1024;
            } else if (tmp[rssIndex].endsWith("M")) {
                memInKB = (float) Float.parseFloat(tmp[rssIndex].substring(0, length - 1));
            } else if (tmp[rssIndex].endsWith("G")) {
                memInKB = (float) Float.parseFloat(tmp[rssIndex].substring(0, length - 1)) * 1024;
            } else memInKB = 0.0f;
            cpuPercentage = (float) Float.parseFloat(tmpCpu);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            cpuPercentage = 0;
        }
        if (cpuPercentage < 0 || memInKB < 0)
            return;
        count++;
        cpuSum += cpuPercentage;
        rssSum += memInKB;
        maxRss = memInKB > maxRss ? memInKB : maxRss;
        minRss = memInKB < minRss ? memInKB : minRss;
        maxCpu = cpuPercentage > maxCpu ? cpuPercentage : maxCpu;
        minCpu = cpuPercentage < minCpu ? cpuPercentage : minCpu;
    }

        public void processTopLine(String topData) {
            LogUtil2.debug(TAG, "topDataProc = " + topData);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                parseModernTopLine(topData);
            }
            else if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                parseLegacyTopLine(topData);
            }

        }

    /**
     * Handles the older layout. While either index is 0, it scans tokens: the last %-token before
     * the second K-token becomes cpuIndex, and that second K-token becomes rssIndex. The indices
     * then stay fixed until reset. For 1234 0 5% S 10 123456K 45678K fg, this gives cpuIndex 2 and
     * rssIndex 6; dropping each last character yields CPU 5 and memory 45678 / 1024, about 44.6.
     */
    public void parseLegacyTopLine(String str) {
        String[] tmp = str.split("\\s+|\\t+");
        if (tmp.length == 0 || tmp.length < rssIndex) return;
        float cpuPercentage = 0;
        float memInKB;
        if (cpuIndex == 0 || rssIndex == 0) {
            for (int i = 0; i < tmp.length; i++) {
                if (tmp[i].contains("%")) {
                    cpuIndex = i;
                }
                else if (tmp[i].contains("K")) {
                    if (flag){
                        rssIndex = i;
                        flag = false;
                        break;
                    }
                    flag = true;
                }
            }
        }
        String subStrCpu = tmp[cpuIndex].substring(0, tmp[cpuIndex].length() - 1);
        String subStrRSS = tmp[rssIndex].substring(0, tmp[rssIndex].length() - 1);
        LogUtil2.debug(TAG, "cpuString =" + subStrCpu + "  rssString = " + subStrRSS);
        try {
            // CPU is parsed before memory, so if only the memory parse fails the CPU sample is
            // kept with memory 0. Either way the line is counted.
            cpuPercentage = (float) Integer.parseInt(subStrCpu);
            memInKB = (float) Integer.parseInt(subStrRSS) / 1024; // MB
        } catch (NumberFormatException e) {
            LogUtil2.debug(TAG, "NumberFormatException");
            e.printStackTrace();
            memInKB = 0;
        }
        if (cpuPercentage < 0 || memInKB < 0)
            return;
        count++;
        cpuSum += cpuPercentage;
        rssSum += memInKB;
        maxRss = memInKB > maxRss ? memInKB : maxRss;
        minRss = memInKB < minRss ? memInKB : minRss;
        maxCpu = cpuPercentage > maxCpu ? cpuPercentage : maxCpu;
        minCpu = cpuPercentage < minCpu ? cpuPercentage : minCpu;
    }

    /**
     * Averages divide by count, so with no parsed lines both come out NaN. CPU min and max and the
     * three start/end values are formatted as whole numbers, the rest with four decimals: an
     * average of 12.5 becomes 12.5000, and a start of 95 with an end of 80 gives -15. Exceptions
     * from PerformanceReporter are printed, not rethrown.
     */
    public void reportResult(String caseName, Context mContext) {
        finalMem = ShellExecutor.getInstance().readBatteryLevel();
        DecimalFormat dfFourPoint = new DecimalFormat("0.0000");
        DecimalFormat dfInt = new DecimalFormat("0");
        avgCpu = cpuSum / count;
        avgRss = rssSum / count;
        System.out.println("count = " + count);
        System.out.println("cpu" + avgCpu + "   ");
        System.out.println(maxCpu + "   ");
        System.out.println(minCpu + "   ");
        System.out.println("rss" + avgRss + " ");
        System.out.println(maxRss + " ");
        System.out.println(minRss + " ");

        avgCpuStr = dfFourPoint.format(avgCpu);
        minCpuStr = dfInt.format(minCpu);
        maxCpuStr = dfInt.format(maxCpu);
        avgRssStr = dfFourPoint.format(avgRss);
        minRssStr = dfFourPoint.format(minRss);
        maxRssStr = dfFourPoint.format(maxRss);
        memDeltaStr = dfInt.format(finalMem - initialMem);
        initialMemStr = dfInt.format(initialMem);
        finalMemStr = dfInt.format(finalMem);
        try {
            PerformanceReporter.getInstance().recordPerformance(caseName, avgCpuStr, maxCpuStr, minCpuStr, avgRssStr, maxRssStr, minRssStr, memDeltaStr, initialMemStr, finalMemStr, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
