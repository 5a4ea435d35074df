package com.baidu.navisdk.module.routeresult.framework.msgdispatch;

/**
 * Delivers RouteResultMessage to handlers whose care-about set contains the message's what. post
 * runs the handlers on the calling thread. The other post methods hand messages to the event
 * center, and delayTime is passed to it unchanged.
 */
public interface IMsgDispatchCenter {

    /**
     * 注册单个模块消息，{@link RouteResultMessage#mClazz}
     * @param clazz 注册的发送这个消息的类
     * @param messageHandler 消息处理者
     */
    void register(Class clazz, IMsgHandler messageHandler);

    /**
     * 注销单个模块消息，{@link RouteResultMessage#mClazz}
     * @param clazz 注销的发送这个消息的类
     */
    void unRegister(Class clazz);

    /**
     * 订阅消息
     * @param clazz 发送这个消息的类
     * @param what 所关心的消息
     */
    void observe(Class clazz, int what);

    /**
     * 忽略消息
     * @param clazz 发送这个消息的类
     * @param what 所忽略的消息
     */
    void ignore(Class clazz, int what);

    /**
     * 删除未处理的消息
     * @param message 已经发出去的消息
     */
    @Deprecated
    void removeMessage(RouteResultMessage message);

    /**
     * 同步发送消息
     * @param messages 可以同步发送多个消息
     */
    void post(RouteResultMessage... messages);

    /**
     * 主线程同步发送消息
     * @param messages
     */
    void postInMainTread(RouteResultMessage... messages);

    /**
     * 主线程定时发送消息
     * @param delayTime
     * @param messages
     */
    void postDelayInMainTread(int delayTime, RouteResultMessage... messages);

    /**
     * 子线程同步发送消息
     * @param messages
     */
    void postInThread(RouteResultMessage... messages);

    /**
     * 子线程定时发送消息
     * @param delayTime
     * @param messages
     */
    void postDelayInThread(int delayTime, RouteResultMessage... messages);
}
