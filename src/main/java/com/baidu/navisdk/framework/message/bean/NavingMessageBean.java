/*
 * Navigation state message whose public isNavingBegin flag starts false, so senders set it after
 * construction.
 */
package com.baidu.navisdk.framework.message.bean;

/**
 * 导航状态变化的bean
 */
public class NavingMessageBean extends BNMessageBeanBase {
    /**
     * 引导导航
     */
    public static final int TYPE_NAVING_BEGIN = 1;

    /**
     * 构造函数
     *
     * @param pType int 根据业务来定，可用不传，尽量使用负数
     */
    public NavingMessageBean(int pType) {
        super(pType);
    }

    public boolean isNavingBegin = false;
}
