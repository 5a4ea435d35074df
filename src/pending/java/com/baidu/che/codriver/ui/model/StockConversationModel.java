package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.nlp.CarlifeStockData;

/**
 * 股票卡片传输类
 */
public class StockConversationModel extends GalderaConversationBaseModel {

    /**
     * Stock data shown by this card.
     */
    public CarlifeStockData mStockData;


    public StockConversationModel(CarlifeStockData stockData){
        mStockData = stockData;
        // Marks the item as a stock card with state 1.
        this.type = ItemType.TYPE_NLP_STOCK;
        this.state = 1;
    }
}
