/*
 * Carries a StockData result into the conversation list, typed as a stock card with state set to
 * 1.
 */
package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.nlp.StockData;

/**
 * 股票卡片传输类
 */
public class StockConversationModel extends GalderaConversationBaseModel {

    public StockData mStockData;


    public StockConversationModel(StockData stockData){
        mStockData = stockData;
        this.type = ItemType.TYPE_NLP_STOCK;
        this.state = 1;
    }
}
