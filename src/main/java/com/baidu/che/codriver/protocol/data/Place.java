package com.baidu.che.codriver.protocol.data;

import com.baidu.che.codriver.util.INoProguard;

import java.util.List;

/**
 * A place search answer: its results, each with name, coordinates, address, uid, distance and detail info
 * (the sub-places, "childrens"). The galdera code names it GalderaPlace.
 */
public class Place implements INoProguard {
    public List<Result> results;

    /** The results as the scenic-spot answer names them. */
    public List<Result> list;

    public static class Result implements INoProguard {
        public String name;
        public Location location;
        /** The system of location (e.g. "BD09LL", "GCJ02"). */
        public String location_type;
        public String address;
        public int detail;
        public String uid;
        public double distance;
        public DetailInfo detailInfo;
    }

    public static class DetailInfo implements INoProguard {
        public int distance;
        public List<Children> childrens;
    }

    public static class Children implements INoProguard {
        public String name;
        public String showName;
        public String address;
        public String uid;
        public Location location;
    }

    public static class Location implements INoProguard {
        public double lat;
        public double lng;
    }
}
