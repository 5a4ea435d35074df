package com.baidu.che.codriver.module.restaurant.payload;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * Payload of the restaurant card: the restaurants found, each with its price per person, address, phone, position
 * and the url a choice clicks.
 */
public class RestaurantPayload extends Payload {
    public String token;
    public List<Restaurant> restaurants;

    public static class Restaurant {
        public String name;
        public int price;
        public String address;
        public String phoneNumber;
        public String click_url;
        public double latitude;
        public double longitude;
        public String geoCoordinateSystem;
    }
}
