/*
 * Timeout checker whose isTimeout call returns false in every case.
 */
package com.baidu.che.codriver.tpskill.utils;

public class DurationChecker {
    /**
     * @param duration 超时时间
     */
    public DurationChecker(int duration){

    }

    public boolean isTimeout() {
        return false;
    }
}
