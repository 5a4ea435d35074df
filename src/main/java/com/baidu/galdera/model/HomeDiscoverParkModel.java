package com.baidu.galdera.model;

/** A car park found near the user (home discover card): where it is, how far, free places of all, price. */
public class HomeDiscoverParkModel {
    public String name;
    public String addr;
    public double longitude;
    public double latitude;
    /** Metres from the user; below 0 when unknown. */
    public int distance = -1;
    /** Places in all, and free places; below 0 when unknown. */
    public int total = -1;
    public int leftNum = -1;
    /** "0" means free. */
    public String price;
    public String priceUnit;
}
