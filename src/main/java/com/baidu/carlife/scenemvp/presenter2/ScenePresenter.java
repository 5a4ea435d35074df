/*
 * Scene presenter contract: trigger loading with loadScene and release with onDestory.
 */
package com.baidu.carlife.scenemvp.presenter2;

/**
 * 场景Presenter接口
 */
public interface ScenePresenter {
    void loadScene();

    void onDestory();
}
