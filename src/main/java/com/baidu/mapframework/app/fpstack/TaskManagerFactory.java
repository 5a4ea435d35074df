package com.baidu.mapframework.app.fpstack;

import android.app.Activity;

import com.baidu.baidunavis.NaviManager;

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
    };

    public static TaskManager getTaskManager() {
        return TASK_MANAGER;
    }
}
