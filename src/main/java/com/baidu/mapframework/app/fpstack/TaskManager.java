package com.baidu.mapframework.app.fpstack;

import android.app.Activity;

/**
 * The map's page stack as its pages see it: the activity that hosts the pages.
 */
public interface TaskManager {
    Activity getContainerActivity();
}
