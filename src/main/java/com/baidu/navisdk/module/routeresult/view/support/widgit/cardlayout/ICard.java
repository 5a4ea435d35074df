package com.baidu.navisdk.module.routeresult.view.support.widgit.cardlayout;

import android.view.View;

/**
 * 卡片类
 */
public interface ICard {

    /** 算路历史、 首页 */
    public static final int CARD_TYPE_HISTORY_ETA = 0;
    /** 路线详情 */
    public static final int CARD_TYPE_ROUTE_DETAIL = 1;
    /** 底部栏 */
    public static final int CARD_TYPE_FOOTER_BAR = 2;

    /**
     * 创建
     */
    public void create();

    /**
     * 销毁
     */
    public void destroy();

    /**
     * 获取card视图
     */
    public View getView();

    /**
     * 获取tag
     */
    public String getTag();

    /**
     * 设置tag
     */
    public void setTag(String tag);

    /**
     * 设置卡片类型
     *
     * @param cardType 卡片类型
     */
    public void setCardType(int cardType);

    /**
     * 获取卡片类型
     */
    public int getCardType();

    /**
     * 更新数据
     */
    public void updateData(Object data);
}
