package com.baidu.mapframework.place;

/** The place (shop/venue) part of a POI item: price text, rating and opening hours from the detail info. */
public class PlaceItem {
    public String priceText;
    public String rate;
    public String price;
}
