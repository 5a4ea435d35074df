/*
 * Decides whether Wi-Fi scanning counts as throttled and remembers that decision across restarts.
 * The constructor sets the flag on SDK 27 or lower, or when a check time is already saved in
 * PrefsStore. Otherwise recordScan collects successful scan outcomes, at most one every 8 seconds,
 * only within 100 seconds of markActive and while NetworkStateManager is enabled. A failure, or a
 * gap over 29 seconds between samples, clears the run. A success recorded with ten samples already
 * held saves the time and sets the flag. Nothing in the class clears the flag.
 */
package com.baidu.location.offline;

import android.os.Build;

import com.baidu.location.core.NetworkStateManager;
import com.baidu.location.core.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Wifi扫描延时控制
 */

public class WifiScanThrottle {

    /**
     * Set by markActive. recordScan ignores results more than 100 seconds after this time.
     */
    private long lastActiveTime = 0;
    private int sdkLevel = 0;
    private boolean throttled = false;

    private List<ScanSample> samples;
    private long lastRecordTime = 0;

    WifiScanThrottle() {
        sdkLevel = Build.VERSION.SDK_INT;
        checkThrottleStatus();
    }

    public static WifiScanThrottle getInstance() {
        return WifiScanThrottle.InstanceHolder.INSTANCE;
    }

    /**
     * record Wifi scan status
     *
     * @param success
     */
    public void recordScan(boolean success) {
        if (throttled) {
            return;
        }

        // Also rejects every call until markActive has been called at least once.
        if (System.currentTimeMillis() - lastActiveTime > 100000) {
            return;
        }

        if (!NetworkStateManager.getInstance().isEnabled()) {
            return;
        }

        // 统计周期为8s（wifi扫描结果回调成功/失败）
        long deltaFromLastScan = System.currentTimeMillis() - lastRecordTime;
        // Spaces recorded samples at least 8 seconds apart.
        if (lastRecordTime != 0 && deltaFromLastScan < 8000) {
            return;
        }
        lastRecordTime = System.currentTimeMillis();

        if (samples == null) {
            samples = new ArrayList<ScanSample>();
        }

        // When more than ten samples are held, the oldest one is dropped.
        if (samples.size() > 10) {
            samples.remove(0);
        }

        // 当前样本总数
        int sampleCount = samples.size();

        // Any failure resets the run of consecutive successes.
        if (!success) {
            // 若出现失败，清除缓存
            samples.clear();
            return;
        }

        ScanSample sample = new ScanSample(System.currentTimeMillis() / 1000, success);
        samples.add(sample);
        // Counts the samples held before this one. For example, ten held plus a new success saves
        // the time and sets throttled.
        if (sampleCount >= 10) {
            // 样本数达到10，进入throttle状态
            PrefsStore.getInstance().putLong("CheckWifiScanManager_CheckTime", System.currentTimeMillis());
            throttled = true;
        } else {
            if (sampleCount > 0) {
                // 判断新样本是否是连续扫描
                long currentTimeStamp = samples.get(sampleCount).getTimestamp();
                long lastTimeStamp = samples.get(sampleCount - 1).getTimestamp();
                // Timestamps are in seconds. For example, samples at 1000 and 1009 differ by 9,
                // which keeps the run; a sample at 1040 gives 40, which clears it.
                long delta = currentTimeStamp - lastTimeStamp;

                // 若存在断点，清除缓存
                if (delta > 29 || delta < -1 || !success) {
                    samples.clear();
                }
            }
        }
    }

    public boolean isThrottled() {
        return throttled;
    }

    public void markActive() {
        lastActiveTime = System.currentTimeMillis();
    }

    /**
     * Runs once from the constructor, so a throttle time saved earlier takes effect at startup.
     */
    private void checkThrottleStatus() {
        if (sdkLevel <= 27) {
            throttled = true;
            return;
        }

        long timestamp = PrefsStore.getInstance().getLong("CheckWifiScanManager_CheckTime", 0L);

        if (timestamp > 0L) {
            // 已记录过throttle时间，wifi 受限
            throttled = true;
        }

    }

    private class ScanSample {
        private long timestamp = 0;
        private boolean success = true;

        // 构造函数，用于初始化对象的成员变量
        ScanSample(long timestamp, boolean success) {
            this.success = success;
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    /**
     * The instance is created when getInstance first touches this holder.
     */
    private static class InstanceHolder {
        private static WifiScanThrottle INSTANCE = new WifiScanThrottle();
    }

}
