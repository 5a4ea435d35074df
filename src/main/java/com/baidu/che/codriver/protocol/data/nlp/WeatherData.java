package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The weather answer of the speech understanding (a weather query's result), held by the weather card. No field of it is read yet (the cards only hold it).
 */
public class WeatherData {
}
