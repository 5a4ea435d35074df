package com.baidu.che.codriver.module.travel.payload;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * Payload of the travel card: the scenic spots found, each with its address, position and distance, and the url a
 * choice clicks.
 */
public class TravelPayload extends Payload {
    public String token;
    public List<Scenic> scenics;

    public static class Scenic {
        public String name;
        public String click_url;
        public ScenicAddress address;
        public String geoCoordinateSystem;
        public String distance;
        public double latitude;
        public double longitude;
    }

    public static class ScenicAddress {
        public String cityName;
        public String data;
    }
}
