/*
 * Load mode of a module, each constant carrying a fixed integer priority that rises in declaration
 * order, from INVALID at -4096 to LAZY_BUSINESS_MODE at 8192.
 */
package com.baidu.navisdk.module.routeresult.view.support.config;

/**
 * 模块加载方式
 */
public enum ModuleLoadMode {
    /**
     * 无效
     */
    INVALID(-4096),

    /**
     * 基础模块
     */
    SUPPORT_MODULE(0),

    /**
     * 业务模块
     */
    NORMAL_BUSINESS_MODULE(4096),

    /**
     * 懒加载模块，动态加载
     */
    LAZY_BUSINESS_MODE(8192);

    private int mPriority;

    ModuleLoadMode(int priority) {
        this.mPriority = priority;
    }

    public int getPriority() {
        return mPriority;
    }
}
