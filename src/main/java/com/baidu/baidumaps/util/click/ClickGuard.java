/*
 * Rejects repeated clicks within 1000 ms using static timestamps shared by every caller in the
 * process, one global and one tied to an object's hash. A timestamp is stored only when a click is
 * accepted, so rejected clicks do not extend the window.
 */
package com.baidu.baidumaps.util.click;

/**
 * Summary: 防止快速点击
 */
public class ClickGuard {

    /**
     * 判断是否快速点击（基于全局时间）
     * @return 是否为快速点击
     */
    private static long lastClickTime;
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        // Elapsed must be positive, so a clock that has moved backwards accepts the click.
        if (0 < elapsed && elapsed < 1000) return true;
        lastClickTime = now;
        return false;
    }

    /**
     * 判断是否针对同一对象的快速点击
     * @param object 要区分的对象
     * @return 是否为快速点击
     */
    private static int lastObjectHash;
    private static long lastObjectClickTime;
    public static boolean isFastDoubleClickFor(Object object) {
        int hash = null != object ? object.hashCode() : 0;
        // A different hash resets the timer so the first click on a new object passes; null maps
        // to hash 0, and distinct objects with equal hashes share one timer.
        if (lastObjectHash != hash) lastObjectClickTime = 0;
        lastObjectHash = hash;

        long now = System.currentTimeMillis();
        long elapsed = now - lastObjectClickTime;
        if (0 < elapsed && elapsed < 1000) return true;
        lastObjectClickTime = now;
        return false;
    }
}
