package com.baidu.mapframework.nirvana.thread;

/**
 * 线程类型
 */
public enum ThreadType {

    /**
     * assets线程
     */
    ASSETS,
    /**
     * 并发线程
     */
    CONCURRENT,
    /**
     * Looper线程
     */
    LOOPER,
    /**
     * 网络线程
     */
    NETWORK

}
