package com.baidu.mapframework.app.fpstack;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.baidunavis.NaviManager;
import com.baidu.mapframework.scenefw.SceneDirector;

/**
 * The map's page stack. Its pages live in the app's screen stack (navigation's fragment manager),
 * so the container activity is the one that stack runs in.
 */
public class TaskManagerFactory {
    private static final TaskManager TASK_MANAGER = new TaskManager() {
        @Override
        public Activity getContainerActivity() {
            return NaviManager.getInstance().getContainerActivity();
        }

        @Override
        public void navigateToScene(Context context, String scene, Bundle args) {
            SceneDirector.getDirectorInstance().pushScene(scene, args);
        }

        @Override
        public com.baidu.mapframework.scenefw.Scene getLatestRecord() {
            return SceneDirector.getDirectorInstance().getCurrentScene();
        }
    };

    public static TaskManager getTaskManager() {
        return TASK_MANAGER;
    }
}
