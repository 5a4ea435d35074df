package com.baidu.swan.apps.runtime;

import android.content.ContextWrapper;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * Base ContextWrapper for all swan app component
 */
public abstract class SwanAppContextWrapper extends ContextWrapper implements SwanAppRuntime {

    /**
     * Wraps the main application context.
     */
    public SwanAppContextWrapper() {
        // The only constructor, so every instance wraps the AppRuntime application context.
        super(AppRuntime.getApplication());
    }
}
