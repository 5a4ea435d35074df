package com.baidu.iov.aiapp.adapter.ui.model;

/**
 * Cities offered by the mini-app city picker.
 */
public class CityData {

    /** One city, shown by its name. */
    public static class City {
        private final String name;

        public City(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
