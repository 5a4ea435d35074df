/*
 * Runnable that puts a bitmap into an image view, shows a second view and optionally attaches a
 * click listener to it; because it touches views, it has to run on the UI thread.
 */
package gamebox;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class ScreenshotViewUpdater implements Runnable {
    final ScreenshotManager screenshotManager;
    final ImageView imageView;
    final Bitmap bitmap;
    final View view;
    final View.OnClickListener listener;

    public ScreenshotViewUpdater(ScreenshotManager screenshotManager, ImageView imageView, Bitmap bitmap, View view, View.OnClickListener listener) {
        this.screenshotManager = screenshotManager;
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void run() {
        imageView.setImageBitmap(bitmap);
        view.setVisibility(View.VISIBLE);
        // A null listener leaves any click listener already on the view in place.
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }
}
