/*
 * Carries a WeatherData result into the conversation list as a weather card item, with state set
 * to 1.
 */
package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.nlp.WeatherData;

/**
 *  天气卡片传输类
 */
public class WeatherConversationModel extends GalderaConversationBaseModel {

    public WeatherData mWeatherData;
    public WeatherConversationModel(WeatherData weatherData){
        this.mWeatherData = weatherData;
        this.type = ItemType.TYPE_NLP_WEATHER;
        this.state = 1;
    }
}
