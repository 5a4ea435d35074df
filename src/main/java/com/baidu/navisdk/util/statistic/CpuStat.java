package com.baidu.navisdk.util.statistic;

import android.os.Process;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The app's CPU use over a span (a guidance screen's time in front): {@link #startProfile} and {@link #endProfile}
 * read the process's CPU time in jiffies (user + system, /proc/&lt;pid&gt;/stat) and {@link #getProfileVal} gives
 * the jiffies per hour of the last span (0 while none was measured or the numbers can't be read).
 */
public class CpuStat {
    private static final CpuStat INSTANCE = new CpuStat();

    private long mStartJiffies = -1;
    private long mStartMs;
    private long mProfileVal;

    public static CpuStat getInstance() {
        return INSTANCE;
    }

    public synchronized void startProfile() {
        mStartJiffies = readJiffies();
        mStartMs = SystemClock.elapsedRealtime();
    }

    public synchronized void endProfile() {
        long jiffies = readJiffies();
        long ms = SystemClock.elapsedRealtime() - mStartMs;
        if (mStartJiffies >= 0 && jiffies >= mStartJiffies && ms > 0) {
            mProfileVal = (jiffies - mStartJiffies) * 3600000L / ms;
        }
        mStartJiffies = -1;
    }

    public synchronized long getProfileVal() {
        return mProfileVal;
    }

    /** utime + stime of this process, or -1 when /proc can't be read. */
    static long readJiffies() {
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/" + Process.myPid() + "/stat"))) {
            String line = in.readLine();
            // fields after the ")" that closes the process name: state is field 3, utime 14, stime 15
            String[] f = line.substring(line.lastIndexOf(')') + 2).split(" ");
            return Long.parseLong(f[11]) + Long.parseLong(f[12]);
        } catch (Exception e) {
            return -1;
        }
    }
}
