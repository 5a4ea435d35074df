/*
 * Message whose int type, passed to the base, names a banner action: GOTO_LOCAL_LIMIT,
 * OPEN_CAR_PLATE or CLOSE_CAR_PLATE.
 */
package com.baidu.navisdk.framework.message.bean;

public class RouteCarYBannerMessageBean extends BNMessageBeanBase{
    /**跳转行车提醒*/
    public static final int GOTO_LOCAL_LIMIT = 1;
    /**显示限行车牌*/
    public static final int OPEN_CAR_PLATE = 2;
    /**关闭限行车牌*/
    public static final int CLOSE_CAR_PLATE = 3;

    public RouteCarYBannerMessageBean(int pType) {
        super(pType);
    }
}
