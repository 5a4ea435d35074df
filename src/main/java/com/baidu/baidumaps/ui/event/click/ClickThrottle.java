/*
 * Rejects calls that arrive within 1000 ms of the last accepted one, using static timestamps
 * shared by all callers. isRapidClick keeps one clock for all clicks; isRapidRepeat keeps one
 * keyed by the target's hashCode.
 */
package com.baidu.baidumaps.ui.event.click;

/**
 * 点击节流工具类，用于过滤过快的界面更新
 */
public class ClickThrottle {

    private static final long INTERVAL = 1000L;
    private static long lastRepeatTime = 0L;
    private static int lastObjectHash = 0;
    private static long lastClickTime = 0L;

    /**
     * 判断是否为过快的连续点击
     * @return true 表示点击过快，应忽略
     */
    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;

        // A rejected call leaves the timestamp alone, so timing runs from the last accepted click:
        // accept at 0, reject at 600, accept at 1000. A gap of 0 or a negative gap is accepted.
        if (0L < diff && diff < INTERVAL) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 判断同一对象是否被重复更新得过快
     * @param target 目标对象
     * @return true 表示更新过快，应忽略
     */
    public static boolean isRapidRepeat(Object target) {
        // A null target shares hash 0 with any object whose hashCode is 0.
        int objHash = target != null ? target.hashCode() : 0x0;

        // A new target resets the clock to 0, so its first call is always accepted.
        if (lastObjectHash != objHash) {
            lastRepeatTime = 0;
        }
        lastObjectHash = objHash;

        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastRepeatTime;

        if (0L < diff && diff < INTERVAL) {
            return true;
        }
        lastRepeatTime = currentTime;
        return false;
    }
}
