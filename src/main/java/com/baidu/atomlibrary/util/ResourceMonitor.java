/*
 * Samples this process's CPU share and memory use on a background thread at a fixed delay and
 * keeps the latest rounded values for readers on other threads. initialize must be called with a
 * Context before any sampling happens. It stores the ActivityManager and schedules run, which
 * reads CPU ticks from /proc and PSS from ActivityManager. CPU usage is a delta between
 * consecutive samples, so the previous tick totals are kept from one run to the next.
 */
package com.baidu.atomlibrary.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ResourceMonitor implements Runnable {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ResourceMonitor instance;

    private ActivityManager activityManager;
    private ScheduledExecutorService executor;

    private long intervalMillis;
    private RandomAccessFile systemStatFile;
    private RandomAccessFile processStatFile;
    /**
     * Tick totals from the previous sample. They are null until the first run, which only records
     * a baseline.
     */
    private Long prevTotalCpuTime;
    private Long prevProcessCpuTime;
    /**
     * Written by the executor thread and read by callers, hence volatile.
     */
    private volatile int cpuUsage;
    private volatile int memoryUsage;
    private volatile String monitorInfo;

    public static ResourceMonitor getInstance() {
        if (instance == null) {
            synchronized (ResourceMonitor.class) {
                if (instance == null) {
                    instance = new ResourceMonitor();
                }
            }
        }

        return instance;
    }

    private ResourceMonitor() {
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    public void initialize(Context context, long intervalMillis) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.intervalMillis = intervalMillis;

        start();
    }

    public int getCpuUsage() {
        return cpuUsage;
    }

    public int getMemoryUsage() {
        return memoryUsage;
    }

    public String getMonitorInfo() {
        return monitorInfo == null ? "" : monitorInfo;
    }

    private void start() {
        // Runs at once, then waits intervalMillis after each run finishes before starting the
        // next.
        executor.scheduleWithFixedDelay(this, 0, intervalMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void run() {
        BigDecimal cpuUsage = new BigDecimal(readCpuUsage());
        // Rounds half up to a whole percent; for example, 12.5 becomes 13.
        cpuUsage = cpuUsage.setScale(0, BigDecimal.ROUND_HALF_UP).abs();
        this.cpuUsage = cpuUsage.intValue();

        BigDecimal memoryUsage = new BigDecimal(readMemoryUsage());
        memoryUsage = memoryUsage.setScale(0, BigDecimal.ROUND_HALF_UP).abs();
        this.memoryUsage = memoryUsage.intValue();

        // For example, "(CPU:13%, Memory:50MB)".
        monitorInfo = "(CPU:" + this.cpuUsage + "%, Memory:" + this.memoryUsage + "MB)";
    }
    
    private double readCpuUsage() {
        double cpuUsage = 0.0;
        try {
            // The files stay open between samples and are rewound to the start, so the same
            // handles are read again on each run.
            if (systemStatFile != null && processStatFile != null) {
                systemStatFile.seek(0L);
                processStatFile.seek(0L);
            } else {
                systemStatFile = new RandomAccessFile("/proc/stat", "r");
                processStatFile = new RandomAccessFile("/proc/" + Process.myPid() + "/stat", "r");
            }

            String systemStat = systemStatFile.readLine();
            String processStat = processStatFile.readLine();

            // The first line of /proc/stat starts with "cpu" followed by two spaces. Splitting on
            // one space therefore leaves an empty entry at index 1 and puts the user, nice,
            // system, idle, iowait, irq and softirq counters at indices 2 to 8.
            String[] systemStatArray = systemStat.split(" ");
            String[] processStatArray = processStat.split(" ");
            Long totalCpuTime = Long.parseLong(systemStatArray[2]) + Long.parseLong(systemStatArray[3]) + Long.parseLong(systemStatArray[4])
                    + Long.parseLong(systemStatArray[5]) + Long.parseLong(systemStatArray[6]) + Long.parseLong(systemStatArray[7])
                    + Long.parseLong(systemStatArray[8]);
            // Indices 13 and 14 are the utime and stime fields of /proc/<pid>/stat: the ticks this
            // process spent in user and kernel mode.
            Long processCpuTime = Long.parseLong(processStatArray[13]) + Long.parseLong(processStatArray[14]);

            if (prevTotalCpuTime == null && prevProcessCpuTime == null) {
                prevTotalCpuTime = totalCpuTime;
                prevProcessCpuTime = processCpuTime;
                // The first sample has nothing to compare with, so it reports 0.
                return cpuUsage;
            }

            // For example, if the process gained 50 ticks while all CPUs together gained 1000, the
            // result is 5.0 percent.
            cpuUsage = (processCpuTime - prevProcessCpuTime) / ((double) (totalCpuTime - prevTotalCpuTime)) * 100;

            prevTotalCpuTime = totalCpuTime;
            prevProcessCpuTime = processCpuTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cpuUsage;
    }

    private double readMemoryUsage() {
        double memoryUsage = 0.0;
        try {
            Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(new int[]{Process.myPid()});
            if (memoryInfoArray.length > 0) {
                // getTotalPss is in kilobytes, so dividing by 1024 gives megabytes: 51200 becomes
                // 50.0.
                int totalPss = memoryInfoArray[0].getTotalPss();
                if (totalPss >= 0) {
                    memoryUsage = ((double) totalPss) / 1024.0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return memoryUsage;
    }
}
