/*
 * Wraps stock query data as a chat message card, tagged with the stock message type and display
 * mode 1.
 */
package com.baidu.che.codriver.ui.card;

import com.baidu.che.codriver.protocol.data.nlp.StockData;

/**
 * 股票
 *
 */
public class StockCard extends BaseMessage {
    public StockData stockData;

    public StockCard(StockData stockData) {
        this.stockData = stockData;
        type = MessageType.TYPE_NLP_STOCK;
        displayMode = 1;
    }

}
