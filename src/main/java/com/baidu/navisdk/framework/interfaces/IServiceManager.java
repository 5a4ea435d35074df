package com.baidu.navisdk.framework.interfaces;

/**
 * 统一服务管理类，服务统一注册接口
 */
public interface IServiceManager {

    /**
     * 服务注册接口
     * @param service   服务接口类
     * @param impl      实现了service类的服务
     */
    <T> void register(Class<T> service, T impl);

    <T> void unregister(Class<T> service);

    <T> T getService(Class<T> impl);

    /**
     * Removes all registrations at once, unlike unregister, which drops a single service type.
     */
    void clear();

}
