package com.baidu.mapframework.scenefw;

import android.os.Bundle;

/** One scene of the map's scene stack (a full-screen state such as light navigation): its id and arguments. */
public abstract class Scene {
    private final String id;
    Bundle args;

    Scene(String id, Bundle args) {
        this.id = id;
        this.args = args;
    }

    public String getId() {
        return id;
    }
}
