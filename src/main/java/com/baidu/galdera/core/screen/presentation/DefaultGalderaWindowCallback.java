/*
 * Window callback that turns down search requests and action modes started by the window, and
 * routes app back presses to ActivityStack.
 */
package com.baidu.galdera.core.screen.presentation;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

import androidx.annotation.Nullable;

import com.baidu.navi.ActivityStack;

public class DefaultGalderaWindowCallback extends GalderaWindowCallback {

    public DefaultGalderaWindowCallback(Window window) {
        super(window);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    @Override
    public void handleAppBackPressed() {
        ActivityStack.handleAppBackPressed();
    }
}
