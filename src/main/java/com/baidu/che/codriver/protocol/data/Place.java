package com.baidu.che.codriver.protocol.data;

import com.baidu.che.codriver.util.INoProguard;

/**
 * A place search answer: each result's name and coordinates.
 */
public class Place implements INoProguard {
    public static class Result implements INoProguard {
        public String name;
        public Location location;
    }

    public static class Location implements INoProguard {
        public double lat;
        public double lng;
    }
}
