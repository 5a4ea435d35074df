package com.baidu.trace.api.entity;

/**
 * The entity requests' callbacks (callers override the ones they need).
 */
public abstract class OnEntityListener {
    public void onAddEntityCallback(AddEntityResponse response) {
    }

    public void onUpdateEntityCallback(UpdateEntityResponse response) {
    }
}
