package com.baidu.mapframework.scenefw;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

/**
 * 基础场景容器
 */
public interface SceneContainer {
    /**
     * 获取当前容器
     *
     * @return 容器
     */
    @NonNull
    ViewGroup getContainer();

    /**
     * 释放容器
     */
    void dispose();
}
