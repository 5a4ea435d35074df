// Stands in for the maker's track SDK (com.baidu.trace): the entity requests' callbacks (callers override the ones
// they need).
package com.baidu.trace.api.entity;

public abstract class OnEntityListener {
    public void onAddEntityCallback(AddEntityResponse response) {
    }

    public void onUpdateEntityCallback(UpdateEntityResponse response) {
    }
}
