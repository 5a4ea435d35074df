package com.baidu.platform.comapi.map;

/**
 * A shape drawn on a render layer (e.g. a track line); it gives its own element of the layer's
 * "dataset" as JSON.
 */
public abstract class Geometry {
    public abstract String getData();
}
