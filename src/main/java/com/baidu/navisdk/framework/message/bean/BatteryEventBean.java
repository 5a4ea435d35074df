package com.baidu.navisdk.framework.message.bean;

/**
 * 电量变化的bean (level in percent)
 */
public class BatteryEventBean {

    public BatteryEventBean(int level) {
        mLevel = level;
    }

    public int mLevel;
}
