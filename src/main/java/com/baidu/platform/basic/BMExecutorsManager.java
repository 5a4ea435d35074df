/*
 * Holds two executor services for map business code to share, created once when the class loads.
 * The private constructor keeps the class from being instantiated.
 */
package com.baidu.platform.basic;

import com.baidu.mapframework.nirvana.NirvanaExecutors;

import java.util.concurrent.ExecutorService;

/**
 * 地图基础业务的线程池管理. 线程池对象都尽量用这里的.
 */
@SuppressWarnings("deprecation")
public final class BMExecutorsManager {
    private BMExecutorsManager(){ }

    public static final ExecutorService APP_COMMON_EXECUTOR_SERVICE = NirvanaExecutors.defaultThreadPool();

    public static final ExecutorService SINGLE_EXECUTOR_SERVICE = NirvanaExecutors.fixedThreadPool();

}
