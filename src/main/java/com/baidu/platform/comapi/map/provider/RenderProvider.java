package com.baidu.platform.comapi.map.provider;

/**
 * Gives the render data of one map layer: the JSON the map engine draws ("dataset" of lines and nodes).
 */
public interface RenderProvider {
    String getRenderData();
}
