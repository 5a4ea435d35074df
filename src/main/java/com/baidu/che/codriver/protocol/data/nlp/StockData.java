package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The stock quote answer of the speech understanding, held by the stock card; the Galdera stock card reads it as
 * CarlifeStockData.
 */
public class StockData extends CarlifeStockData {
}
