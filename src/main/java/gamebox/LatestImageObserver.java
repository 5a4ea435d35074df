/*
 * Watches a media URI and, on each change, checks the newest image row so screenshot file paths
 * reach the listener registered with ScreenshotManager. It queries the shared content resolver for
 * one row ordered by date_added descending, tests the _data path with
 * ScreenshotManager.isScreenshotName, and calls onScreenshot when the path matches.
 */
package gamebox;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

public final class LatestImageObserver extends ContentObserver {
    private final Uri uri;

    public LatestImageObserver(Uri uri, Handler handler) {
        super(handler);
        this.uri = uri;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        ScreenshotManager instance = ScreenshotManager.getInstance();
        Cursor cursor = null;
        try {
            // The limit 1 is appended to the sort order so only the newest row comes back.
            cursor = instance.contentResolver.query(this.uri, ScreenshotManager.imageProjection, null, null, "date_added desc limit 1");
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex("_data"), dateTime = cursor.getColumnIndex("datetaken");
                long doWait = 0; // wait at most about 500 ms
                String fileName = cursor.getString(data);
                long dateTaken = cursor.getLong(dateTime);
                while (!ScreenshotManager.isScreenshotName(fileName) && doWait <= 500) {
                    try {
                        doWait += 100;
                        Thread.sleep(100);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                if (ScreenshotManager.isScreenshotName(fileName)) {
                    new StringBuilder().append(fileName).append(" ").append(dateTaken);
                    ScreenshotListener screenshotListener;
                    // The listener is held weakly; a missing reference or a collected listener
                    // both mean nobody is notified.
                    if (instance.listener == null || instance.listener.get() == null) {
                        screenshotListener = null;
                    } else {
                        screenshotListener = instance.listener.get();
                    }
                    if (screenshotListener != null) {
                        screenshotListener.onScreenshot(fileName);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are printed and ignored; the finally block closes the cursor whichever path
            // is taken.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
