package com.baidu.baidumaps.route.car.model;

/** Posted when a yellow tip changes the plate limit: 1 car info tip, 2 limit turned on, 3 tip closed quickly. */
public class CarLimitEvent {
    public int mType;
}
