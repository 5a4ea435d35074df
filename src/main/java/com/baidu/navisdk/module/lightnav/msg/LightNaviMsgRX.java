package com.baidu.navisdk.module.lightnav.msg;

/** The answer of a handler to a message sent synchronously: its values. */
public class LightNaviMsgRX {
    private Object[] mArgs;

    public LightNaviMsgRX setArgs(Object... args) {
        mArgs = args;
        return this;
    }

    public Object[] getArgs() {
        return mArgs;
    }
}
