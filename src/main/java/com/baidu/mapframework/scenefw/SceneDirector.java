package com.baidu.mapframework.scenefw;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * The map's scene stack: a scene is pushed by its id (e.g. "light_navi_scene") with its arguments and the top one
 * is the current scene; going back closes the top one and hands its result to the scene below.
 */
public class SceneDirector {
    private static final SceneDirector INSTANCE = new SceneDirector();

    private final ArrayList<Scene> mScenes = new ArrayList<>();

    public static SceneDirector getDirectorInstance() {
        return INSTANCE;
    }

    public synchronized void pushScene(String id, Bundle args) {
        mScenes.add("route_car_result_scene".equals(id) ? new RouteResultScene(id, args) : new Scene(id, args) {
        });
    }

    /** The car route result scene: light navigation's arrival looks for it by its type. */
    static class RouteResultScene extends Scene {
        RouteResultScene(String id, Bundle args) {
            super(id, args);
        }
    }

    public synchronized Scene getCurrentScene() {
        return mScenes.isEmpty() ? null : mScenes.get(mScenes.size() - 1);
    }

    public synchronized Class<? extends Scene> getCurrentSceneType() {
        Scene scene = getCurrentScene();
        return scene == null ? null : scene.getClass();
    }

    /** Closes the top scene; false when there is none. */
    public synchronized boolean finishTopScene() {
        if (mScenes.isEmpty()) {
            return false;
        }
        mScenes.remove(mScenes.size() - 1);
        return true;
    }

    /** Closes the top scene; the scene below gets the result's values among its arguments. */
    public synchronized void backScene(Bundle result) {
        if (finishTopScene() && result != null && !mScenes.isEmpty()) {
            Scene below = getCurrentScene();
            if (below.args == null) {
                below.args = new Bundle();
            }
            below.args.putAll(result);
        }
    }

    public void goBack() {
        backScene(null);
    }

    /** The stack's scene ids, bottom first. */
    public synchronized String dump() {
        StringBuilder sb = new StringBuilder("scenes:");
        for (Scene scene : mScenes) {
            sb.append(' ').append(scene.getId());
        }
        return sb.toString();
    }
}
