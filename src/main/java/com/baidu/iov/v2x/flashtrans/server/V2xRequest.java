package com.baidu.iov.v2x.flashtrans.server;

import android.content.Context;

import com.baidu.iov.v2x.flashtrans.server.model.LocationPoint;
import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;

import java.util.List;

/**
 * The input of one V2X operation, set and read through same-named methods (a setter returns the
 * request): the app's context and callback, the device uuid, enabled scenes, city, position, and
 * for the trigger upload the car's driving state. Pooled: recycle it when the task ends.
 */
public class V2xRequest extends ObjectPool {
    private Context context;
    private V2xService.ServiceCallback serviceCallback;
    private String uuid;
    private List<String> scenes;
    private String city;
    private LocationPoint location;
    private int carDirection = -1;
    private boolean cruise;
    private boolean navigation;
    private float speed;
    private int speedLimit;
    private String logid;
    private byte turnType;

    public static V2xRequest obtain() {
        return (V2xRequest) ObjectPool.obtain(V2xRequest.class);
    }

    public V2xRequest context(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        return this;
    }

    public Context context() {
        return context;
    }

    public V2xRequest serviceCallback(V2xService.ServiceCallback callback) {
        this.serviceCallback = callback;
        return this;
    }

    public V2xService.ServiceCallback serviceCallback() {
        return serviceCallback;
    }

    public V2xRequest uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String uuid() {
        return uuid;
    }

    public V2xRequest scenes(List<String> scenes) {
        this.scenes = scenes;
        return this;
    }

    public List<String> scenes() {
        return scenes;
    }

    public V2xRequest city(String city) {
        this.city = city;
        return this;
    }

    public String city() {
        return city;
    }

    public V2xRequest location(LocationPoint location) {
        this.location = location;
        return this;
    }

    public LocationPoint location() {
        return location;
    }

    public V2xRequest carDirection(int direction) {
        this.carDirection = direction;
        return this;
    }

    public int carDirection() {
        return carDirection;
    }

    public V2xRequest isCruise(boolean cruise) {
        this.cruise = cruise;
        return this;
    }

    public boolean isCruise() {
        return cruise;
    }

    public V2xRequest isNavigation(boolean navigation) {
        this.navigation = navigation;
        return this;
    }

    public boolean isNavigation() {
        return navigation;
    }

    public V2xRequest speed(float speed) {
        this.speed = speed;
        return this;
    }

    public float speed() {
        return speed;
    }

    public V2xRequest speedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
        return this;
    }

    public int speedLimit() {
        return speedLimit;
    }

    public V2xRequest logid(String logid) {
        this.logid = logid;
        return this;
    }

    public String logid() {
        return logid;
    }

    public V2xRequest turnType(byte turnType) {
        this.turnType = turnType;
        return this;
    }

    public byte turnType() {
        return turnType;
    }

    @Override
    public void clear() {
        context = null;
        serviceCallback = null;
        uuid = null;
        scenes = null;
        city = null;
        if (location != null) {
            location.recycle();
        }
        location = null;
        carDirection = -1;
        cruise = false;
        navigation = false;
        speed = 0;
        speedLimit = 0;
        logid = null;
        turnType = 0;
    }
}
