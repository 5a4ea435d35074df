package com.baidu.navisdk.module.lightnav.msg;

/**
 * A message between the light-navigation controllers: who sends it, the handler it is for (its tag; empty or
 * null: every handler), its type, and whether it must be handled on the main thread.
 */
public class LightNaviMsgTX {
    private String mFrom;
    private String mTarget;
    private int mMsgType;
    private boolean mMainThread;

    public LightNaviMsgTX() {
    }

    public LightNaviMsgTX(String from, String target, int msgType, boolean mainThread) {
        mFrom = from;
        mTarget = target;
        mMsgType = msgType;
        mMainThread = mainThread;
    }

    public LightNaviMsgTX setFrom(String from) {
        mFrom = from;
        return this;
    }

    public LightNaviMsgTX setTarget(String target) {
        mTarget = target;
        return this;
    }

    public LightNaviMsgTX setMsgType(int msgType) {
        mMsgType = msgType;
        return this;
    }

    public LightNaviMsgTX setMainThread(boolean mainThread) {
        mMainThread = mainThread;
        return this;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public String getTarget() {
        return mTarget;
    }

    public boolean isMainThread() {
        return mMainThread;
    }
}
