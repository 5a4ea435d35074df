package com.baidu.navisdk.framework.message.bean;

/**
 * The base of the messages posted on the navigation event bus: each carries a type its sender chooses
 * (negative by convention when the message class itself tells what happened).
 */
public class BNMessageBeanBase {
    private final int mType;

    public BNMessageBeanBase(int pType) {
        mType = pType;
    }

    public int getType() {
        return mType;
    }
}
