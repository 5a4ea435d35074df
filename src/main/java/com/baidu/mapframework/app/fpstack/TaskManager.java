package com.baidu.mapframework.app.fpstack;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The map's page stack as its pages see it: the activity that hosts the pages.
 */
public interface TaskManager {
    Activity getContainerActivity();

    /** Opens a scene of the map's scene stack by its id, with its arguments. */
    void navigateToScene(Context context, String scene, Bundle args);

    /** The latest opened scene (the top of the scene stack), null when none is open. */
    com.baidu.mapframework.scenefw.Scene getLatestRecord();
}
