package com.vivo.car.networking.sdk.cast_screen_sdk.phone;

import java.util.List;

/**
 * Launcher卡片更新回调接口
 */
public interface CardUpdateCallback {

    /**
     * 运营卡片
     */
    int TYPE_OPERATIONS = 0x1;
    /**
     * 推荐 类型 卡片
     */
    int TYPE_RECOMMEND = 0x0;
    /**
     * 所有卡片
     */
    int TYPE_ALL = 0x2;
    /**
     * 卡片数据更新回调接口
     *
     * @param cardsData 卡片数据
     * @param type      卡片类型
     */
    void onCardsUpdate(List<String> cardsData, int type);

}
