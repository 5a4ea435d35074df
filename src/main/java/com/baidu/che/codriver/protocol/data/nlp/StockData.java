package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The stock quote answer of the speech understanding, held by the stock card. No field of it is read yet (the cards only hold it).
 */
public class StockData {
}
