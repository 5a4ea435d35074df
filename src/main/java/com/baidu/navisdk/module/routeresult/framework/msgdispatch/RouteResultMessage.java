/*
 * Holds one message's id, payload ints and object, plus a delivery-thread flag that only code in
 * this package can set.
 */
package com.baidu.navisdk.module.routeresult.framework.msgdispatch;

public class RouteResultMessage {

    /** 消息接收者 */
    public Class mClazz;
    /** 唯一的消息 id */
    public int what = Integer.MIN_VALUE;
    /** 传递的数据 1 */
    public int arg1;
    /** 传递的数据 2 */
    public int arg2;
    /** 传递的数据 object */
    public Object object;
    /** 是否在主线程运行 */
    private boolean isInMainThread;

    /**
     * what starts at Integer.MIN_VALUE, so a message whose id was never assigned counts as invalid
     * and every post method drops it; that value therefore cannot serve as a real id.
     */
    public boolean isInvalid() {
        return what == Integer.MIN_VALUE;
    }

    public boolean isInMainThread() {
        return isInMainThread;
    }

    void setInMainThread(boolean inMainThread) {
        this.isInMainThread = inMainThread;
    }

    @Override
    public String toString() {
        return "RouteResultMessage{"
                + "clazz=" + (mClazz == null ? "null" : mClazz.getSimpleName())
                + ", arg1=" + arg1
                + ", arg2=" + arg2
                + ", object=" + object
                + '}';
    }
}
