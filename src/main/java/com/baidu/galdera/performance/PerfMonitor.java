/*
 * Gathers CPU percentage and resident memory samples parsed from text lines and turns them into
 * averages, maxima and minima. A run is expected to go reset, then parseLine once per line, then
 * saveReport. reset clears the running totals and takes a starting reading from
 * ShellRunner.readBatteryLevel. parseLine picks a parser by SDK version, and each parser adds one
 * sample to the shared singleton fields. saveReport takes the ending reading, formats every
 * statistic as text and hands the texts to PerfDataReporter.
 */
package com.baidu.galdera.performance;

import android.content.Context;
import android.os.Build;

import com.baidu.carlife.core.Logger;

import java.text.DecimalFormat;

/**
 * Collects CPU and memory (RSS) samples parsed from process status lines
 * and reports their average, maximum and minimum.
 */
public class PerfMonitor {

    /**
     * Created lazily by getInstance and shared by every caller, so all samples from a run go into
     * the same totals.
     */
    private static PerfMonitor instance;
    int sampleCount = 0;
    /**
     * cpuMin starts at 100, so the first CPU sample below 100 replaces it, and cpuMax starts at 0.
     */
    float cpuMax = 0, cpuMin = 100, cpuSum = 0, cpuAvg = 0;
    /**
     * RSS values are in megabytes, and rssMin starts at a very large value so that the first
     * sample replaces it.
     */
    float rssMax = 0, rssMin = 1000000000, rssSum = 0, rssAvg = 0;
    /**
     * Column indexes into a split line. The legacy parser treats a value of 0 as not yet detected.
     */
    int cpuIndex = 0;
    int rssIndex = 0;
    /**
     * Used during legacy column detection. It becomes true once the first column containing 'K'
     * has been seen, so the second such column is taken as RSS.
     */
    boolean kSeen = false;

    /**
     * Readings from ShellRunner.readBatteryLevel, taken in reset and in saveReport. The report
     * gives their difference.
     */
    int memStart, memEnd;

    String cpuAvgText, cpuMaxText, cpuMinText;
    String rssAvgText, rssMinText, rssMaxText;
    String memDeltaText, memStartText, memEndText;

    public static PerfMonitor getInstance() {
        if (null == instance) {
            synchronized (PerfMonitor.class) {
                if (null == instance) {
                    instance = new PerfMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Call this before each run. It also zeroes both column indexes, so the legacy parser detects
     * the columns again on the next line.
     */
    public void reset() {
        Logger.log("PerfMonitor", "init");
        this.sampleCount = 0;
        this.cpuMax = 0 ;
        this.cpuMin = 100 ;
        this.cpuSum = 0 ;
        this.cpuAvg = 0;
        this.rssMax = 0 ;
        this.rssMin = 1000000000;
        this.rssSum = 0 ;
        this.rssAvg = 0;
        this.cpuIndex = 0;
        this.rssIndex = 0;
        this.kSeen = false;
        memStart = ShellRunner.getInstance().readBatteryLevel();
    }

    /**
     * Parses a line of 12 columns: RSS in column 5 (with a K, M or G suffix)
     * and %CPU in column 8.
     */
    public void parseModernLine(String line) {
        // Splits on runs of whitespace. Leading whitespace produces an empty first item, which
        // changes the field count.
        String[] items = line.split("\\s+|\\t+");
        // Header lines, and any line without exactly 12 fields, are skipped.
        if ((items.length != 12)) {
            return;
        }
        // These fixed indexes also overwrite the fields that the legacy detection relies on.
        cpuIndex = 8;
        rssIndex = 5;
        float cpu = 0;
        float rss = 0;
        int res = 0;
        try {
            String cpuString = items[cpuIndex];
            String resString = items[rssIndex];
            int resStringLen = resString.length();

            // Sizes are converted to megabytes. For example, "20480K" gives 20480 / 1024 = 20.0,
            // "1.5G" gives 1.5 * 1024 = 1536.0, and a value with no suffix gives 0 but is still
            // counted as a sample.
            if (items[rssIndex].endsWith("K")) {
                res = Integer.parseInt(resString.substring(0, resStringLen-1));
                rss = (float) res / 1024;
            } else if (items[rssIndex].endsWith("M")) {
                rss = Float.parseFloat(resString.substring(0, resStringLen-1));
            } else if (items[rssIndex].endsWith("G")) {
                rss = Float.parseFloat(resString.substring(0, resStringLen-1)) * 1024;
            } else {
                rss = 0;
            }
            // An unparsable CPU or size value drops the whole line before any totals change.
            cpu = Float.parseFloat(cpuString); 
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return;
        }
        if ((cpu < 0) || (rss < 0)) {
           return;
        }
        // Only lines with non-negative CPU and RSS values reach this point, and each one adds
        // exactly one sample.
        sampleCount++;
        cpuSum += cpu;
        rssSum += rss;

        rssMax = rss > rssMax ? rss : rssMax;
        rssMin = rss < rssMin ? rss : rssMin; 
        cpuMax = cpu > cpuMax ? cpu : cpuMax;
        cpuMin = cpu < cpuMin ? cpu : cpuMin;
    }

    /**
     * Picks the parser by SDK version; SDK 25 lines are ignored.
     */
    public void parseLine(String line) {
        // SDK 26 and above uses the modern parser and SDK 24 and below uses the legacy one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            parseModernLine(line);
        } else if(android.os.Build.VERSION.SDK_INT <=android.os.Build.VERSION_CODES.N) {
            parseLegacyLine(line);
        }
    }

    /**
     * Parses a line whose %CPU column contains '%' and whose RSS column is the
     * second one containing 'K'; the column indexes are found on the first line.
     */
    public void parseLegacyLine(String line) {
        String[] items = line.split("\\s+|\\t+");
        // A line must have a field at rssIndex. Before detection rssIndex is 0, so at that point
        // any line with at least one field passes.
        if ((items.length <0) || (items.length <=rssIndex))  {
            return;
        }
        // Detection runs while either index is 0. The last '%' column before the loop stops
        // becomes cpuIndex. The second 'K' column becomes rssIndex and ends the loop. If no second
        // 'K' column turns up, rssIndex stays 0 and detection runs again on the next line.
        if ((cpuIndex == 0) || (rssIndex == 0)) {
            // 1st round
            for (int i=0; i< items.length; i++) {
                if (items[i].contains("%")) {
                    cpuIndex = i;
                } else if (items[i].contains("K")) {
                    if (kSeen) {
                        rssIndex = i;
                        kSeen = false;
                        break;
                    } else {
                        kSeen = true;
                    }
                }
            }
        }
        // For example, "12%" gives CPU 12, and "40960K" gives 40960 / 1024 = 40.0 MB.
        String cpuString = items[cpuIndex];
        String resString = items[rssIndex];
        // strip the trailing '%' and 'K'
        cpuString = cpuString.substring(0, cpuString.length() - 1);
        resString = resString.substring(0, resString.length() - 1);
        int cpu = 0;
        int res = 0;
        float rss = 0;
        try {
            // CPU is parsed as an integer, so a decimal value such as "1.5%" drops the line.
            cpu = Integer.parseInt(cpuString);
            res = Integer.parseInt(resString);
            rss = (float) res / 1024;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return;
        }
        if ((cpu < 0) || (rss < 0)) {
           return;
        }
        sampleCount++;
        cpuSum += cpu;
        rssSum += rss;

        rssMax = rss > rssMax ? rss : rssMax;
        rssMin = rss < rssMin ? rss : rssMin;
        cpuMax = (float) cpu > cpuMax ? cpu : cpuMax;
        cpuMin = (float) cpu < cpuMin ? cpu : cpuMin;
    }

    /**
     * Computes the averages, prints the statistics and hands them to the reporter.
     */
    public void saveReport(String performanceDirName,Context ctx) {
        // The ending reading is taken before formatting, and the delta is computed from it as
        // memEnd minus memStart.
        memEnd = ShellRunner.getInstance().readBatteryLevel();
        // Averages and RSS values keep four decimals, so 12.34567 becomes "12.3457". CPU extremes
        // and the readings are rounded to whole numbers.
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");
        DecimalFormat decimalFormatInt = new DecimalFormat("0");
        // With no samples, the float division 0/0 gives NaN, and that NaN is what gets formatted.
        cpuAvg = cpuSum/sampleCount;
        rssAvg = rssSum/sampleCount;
        System.out.println("count = " + sampleCount);
        System.out.println("cpu"+cpuAvg+"   " );
        System.out.println(cpuMax+"   " );
        System.out.println(cpuMin+"   " );
        System.out.println("rss"+rssAvg+" " );
        System.out.println(rssMax+" " );
        System.out.println(rssMin+" ");
        cpuAvgText = decimalFormat.format(cpuAvg);
        cpuMinText = decimalFormatInt.format(cpuMin);
        cpuMaxText = decimalFormatInt.format(cpuMax);

        rssAvgText = decimalFormat.format(rssAvg);
        rssMinText = decimalFormat.format(rssMin);
        rssMaxText = decimalFormat.format(rssMax);

        memDeltaText = decimalFormatInt.format(memEnd-memStart);
        memStartText = decimalFormatInt.format(memStart);
        memEndText = decimalFormatInt.format(memEnd);

        // Any exception from the reporter is printed and swallowed. The formatted text fields stay
        // set either way.
        try {
            PerfDataReporter.getInstance().reportPerformance(performanceDirName,cpuAvgText, cpuMaxText, cpuMinText,
                    rssAvgText, rssMaxText, rssMinText,
                    memDeltaText, memStartText, memEndText,ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
