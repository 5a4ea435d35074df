/*
 * Carries a location string given to the constructor, stored as passed, null included, and exposed
 * through the getter.
 */
package com.baidu.mapframework.location;

public class MyLocationEvent {

    private String myLocation;

    public MyLocationEvent(String myLocation) {
        this.myLocation = myLocation;
    }

    public String getMyLocation() {
        return myLocation;
    }

}
