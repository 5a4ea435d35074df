/*
 * Wraps weather query data as a message card, tagged with the weather message type and display
 * mode 1.
 */
package com.baidu.che.codriver.ui.card;

import com.baidu.che.codriver.protocol.data.nlp.WeatherData;

/**
 * 天气
 *
 */
public class WeatherCard extends BaseMessage {

    public WeatherData weatherData;

    public WeatherCard(WeatherData weatherData) {
        this.weatherData = weatherData;
        type = MessageType.TYPE_NLP_WEATHER;
        displayMode = 1;
    }

}
