/*
 * A SceneTransition between two scenes that always passes false as the third argument.
 */
package com.baidu.mapframework.scenefw;

/**
 * 场景切换过程
 */

class SceneSwitchTransition extends SceneTransition {

    SceneSwitchTransition(Scene preScene, Scene nextScene) {
        super(preScene, nextScene, false);
    }

}
