package com.baidu.che.codriver.dcs.payload;

import com.baidu.duer.dcs.util.message.Payload;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of the weather card: the place, the day (or period) asked about, the forecast days and the weather alarms.
 * Dates are "yyyy-MM-dd"; temperatures are texts such as "18℃".
 */
public class WeatherPayload extends Payload {
    private String city;
    private String county;
    private String askingDate;
    private String askingPeriod;
    private List<WeatherForecastBean> weatherForecast;
    private List<AlarmBean> alarms;

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCounty() { return county; }
    public void setCounty(String county) { this.county = county; }
    public String getAskingDate() { return askingDate; }
    public void setAskingDate(String askingDate) { this.askingDate = askingDate; }
    public String getAskingPeriod() { return askingPeriod; }
    public void setAskingPeriod(String askingPeriod) { this.askingPeriod = askingPeriod; }
    public List<WeatherForecastBean> getWeatherForecast() { return weatherForecast; }
    public void setWeatherForecast(List<WeatherForecastBean> weatherForecast) { this.weatherForecast = weatherForecast; }
    public List<AlarmBean> getAlarms() { return alarms; }
    public void setAlarms(List<AlarmBean> alarms) { this.alarms = alarms; }

    /** One forecast day. */
    public static class WeatherForecastBean implements Serializable {
        private String date;
        private String day;
        private String weatherCondition;
        private String currentTemperature;
        private String lowTemperature;
        private String highTemperature;
        private String pm25;

        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public String getDay() { return day; }
        public void setDay(String day) { this.day = day; }
        public String getWeatherCondition() { return weatherCondition; }
        public void setWeatherCondition(String weatherCondition) { this.weatherCondition = weatherCondition; }
        public String getCurrentTemperature() { return currentTemperature; }
        public void setCurrentTemperature(String currentTemperature) { this.currentTemperature = currentTemperature; }
        public String getLowTemperature() { return lowTemperature; }
        public void setLowTemperature(String lowTemperature) { this.lowTemperature = lowTemperature; }
        public String getHighTemperature() { return highTemperature; }
        public void setHighTemperature(String highTemperature) { this.highTemperature = highTemperature; }
        public String getPm25() { return pm25; }
        public void setPm25(String pm25) { this.pm25 = pm25; }
    }

    /** A weather alarm: its type ("台风" …) and colour level ("蓝色", "黄色", "橙色", "红色"). */
    public static class AlarmBean implements Serializable {
        private String type;
        private String level;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getLevel() { return level; }
        public void setLevel(String level) { this.level = level; }
    }
}
