package com.baidu.che.codriver.module.poi.payload;

import java.util.List;

/**
 * One place of a RenderPoiList answer: its name, the name shown, the url a voice choice clicks, and
 * the places under it.
 */
public class Poi {
    /** The tag of the list it came in (see PoiPayload.setTag). */
    public String id;
    public String name;
    public String showName;
    public String clickUrl;
    public List<Poi> children;
    public Address address;
    public Distance distance;
    public String geoCoordinateSystem;
    public double latitude;
    public double longitude;

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /** The place's address: its city and the address text. */
    public static class Address {
        public String cityName;
        public String text;
    }

    /** How far away it is: a text to show, or the metres when no text is given. */
    public static class Distance {
        public String text;
        public double value;
    }
}
