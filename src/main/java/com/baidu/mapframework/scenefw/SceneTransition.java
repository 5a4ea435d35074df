package com.baidu.mapframework.scenefw;

/** A change from one scene to the next: forward (a navigate) or back (a go-back to an earlier scene). */
abstract class SceneTransition {
    final Scene preScene;
    final Scene nextScene;
    final boolean isBack;

    SceneTransition(Scene preScene, Scene nextScene, boolean isBack) {
        this.preScene = preScene;
        this.nextScene = nextScene;
        this.isBack = isBack;
    }
}
