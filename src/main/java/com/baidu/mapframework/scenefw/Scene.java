package com.baidu.mapframework.scenefw;

/** One scene of the map's scene stack (a full-screen state such as light navigation). */
public abstract class Scene {
}
