package com.baidu.navisdk.framework.message.bean;

/**
 * 轨迹导航出现，隐藏的bean类
 */
public class TrajectoryMessageBean extends BNMessageBeanBase {
    /**
     * 轨迹导航已开始
     */
    public static final int TYPE_BEGIN = 1;
    /**
     * 轨迹导航已结束
     */
    public static final int TYPE_END = 2;

    /**
     * 构造函数
     *
     * @param pType int 根据业务来定，可用不传，尽量使用负数
     */
    public TrajectoryMessageBean(int pType) {
        // pType is stored unchecked; TYPE_BEGIN and TYPE_END are the only defined states.
        super(pType);
    }
}
