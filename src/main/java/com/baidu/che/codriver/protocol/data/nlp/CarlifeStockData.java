package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The stock answer as the Galdera stock card reads it: kurl is the address of the quote's chart image.
 */
public class CarlifeStockData {
    public String kurl;
}
