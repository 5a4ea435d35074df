/*
 * Message with no payload beyond the base type, and CAR_LIMIT_LINE offers 0 as a type callers may
 * pass.
 */
package com.baidu.navisdk.framework.message.bean;

/**
 * 进车限行tab行车结束后需要展示新的lineBar样式
 */
public class CarLimitLineMessageBean extends BNMessageBeanBase {
    public static final int CAR_LIMIT_LINE = 0;

    /**
     * 构造函数
     *
     * @param pType int 根据业务来定，可用不传，尽量使用负数
     */
    public CarLimitLineMessageBean(int pType) {
        super(pType);
    }
}
