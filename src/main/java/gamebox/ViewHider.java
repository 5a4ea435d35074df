/*
 * Runnable that hides a view with GONE, which also removes it from layout; because it touches a
 * view, it has to run on the UI thread.
 */
package gamebox;

import android.view.View;

/**
 *隐藏view
 */
public final class ViewHider implements Runnable {
    final ScreenshotManager screenshotManager;
    final View view;

    public ViewHider(ScreenshotManager screenshotManager, View view) {
        this.screenshotManager = screenshotManager;
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }
}
