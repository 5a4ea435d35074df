package com.baidu.iov.aiapp.adapter.ui.model;

import java.util.List;

/**
 * Cities offered by the mini-app city picker.
 */
public class CityData {
    private String keyword;
    private List<City> all;
    private List<City> hotCities;
    private CityLocation location;

    /** The searched name; empty when the picker lists all cities. */
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<City> getAll() {
        return all;
    }

    public List<City> getHotCities() {
        return hotCities;
    }

    public CityLocation getLocation() {
        return location;
    }

    public void setLocation(CityLocation location) {
        this.location = location;
    }

    /** One city, shown by its name. */
    public static class City {
        private String id;
        private final String name;
        private String pinyin;

        public City(String name) {
            this.name = name;
        }

        public City(String id, String name, String pinyin) {
            this.id = id;
            this.name = name;
            this.pinyin = pinyin;
        }

        public String getId() {
            return id;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getName() {
            return name;
        }
    }

    /** Where the user is: the located city and its coordinates, as text. */
    public static class CityLocation {
        private String city;
        private String cityId;
        private String latitude;
        private String longitude;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
