/*
 * Watches the device's image store for new screenshots through a lazily created singleton.
 * startObserving rebuilds a background HandlerThread and two LatestImageObservers, one for
 * internal and one for external storage. It registers them with the content resolver from
 * AppEnvironment.context, which must be set first. The listener is held only weakly. Static
 * helpers test file names for screenshot keywords, open the feedback screen and crop a picture to
 * its central square.
 */
package gamebox;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import com.baidu.gamebox.module.feedback.FeedBackActivity;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 *截屏监听管理
 */
public class ScreenshotManager {
    /**
     * volatile, so the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    public static volatile ScreenshotManager instance;

    static final String[] imageProjection = new String[] {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };

    public ContentResolver contentResolver;
    public LatestImageObserver externalObserver;//监听外部存储
    public LatestImageObserver internalObserver;//监听内部存储
    private Handler observerHandler;
    private HandlerThread observerThread;

    /**
     * Matched as lower-case substrings anywhere in a name.
     */
    private static final String[] screenshotKeywords = new String[] {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };


    /**
     * Weak, so the manager never keeps a listener alive; once the caller drops it, the reference
     * can clear.
     */
    WeakReference<ScreenshotListener> listener;

    public static ScreenshotManager getInstance() {
        if (instance == null) {
            synchronized (ScreenshotManager.class) {
                if (instance == null) {
                    instance = new ScreenshotManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null listener keeps any earlier reference. Every call releases the earlier thread and
     * observers, then starts a new thread and creates new observers.
     */
    private void init(ScreenshotListener listener) {
        if (listener != null) {
            this.listener = new WeakReference<>(listener);
        }

        contentResolver = AppEnvironment.context.getContentResolver();

        // Unregistering the earlier observers before they are replaced keeps repeated
        // startObserving calls from leaving duplicate registrations.
        if (contentResolver != null) {
            if (internalObserver != null) {
                contentResolver.unregisterContentObserver(internalObserver);
            }
            if (externalObserver != null) {
                contentResolver.unregisterContentObserver(externalObserver);
            }
        }
        if (observerThread != null) {
            // Quitting the old looper stops the earlier thread; its observers were already
            // unregistered just above.
            observerThread.quit();
        }

        observerThread = new HandlerThread("Screenshot_Observer");
        observerThread.start();
        // Observer callbacks run on this background looper, off the main thread.
        observerHandler = new Handler(observerThread.getLooper());

        internalObserver = new LatestImageObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler);//内部存储
        externalObserver = new LatestImageObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler);//外部存储
    }
    /**
     * Starts watching for new device screenshots.
     */
    public final void startObserving(ScreenshotListener listener){
        init(listener);
        if (contentResolver != null) {
            // With notifyForDescendants set to false, only notifications for these exact URIs
            // reach the observers.
            contentResolver.registerContentObserver(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
            contentResolver.registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
        }
    }

    static boolean isScreenshotName(String name) {
        if (name == null) {
            return false;
        }
        // Example: "Screen_Shot_1.png" lowers to "screen_shot_1.png", contains "screen_shot" and
        // matches; "photo.png" matches nothing and returns false.
        name = name.toLowerCase();
        // Must match one of the keywords
        for (String keyWork : screenshotKeywords) {
            if (name.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 开启反馈
     */
    public static void startFeedback(Activity activity, String pkg, String devicetype, String params){
        // Passes the package, params and device type under the extra.pkg, extra.params and
        // extra.device_type keys.
        Intent intent = new Intent(activity, FeedBackActivity.class);
        intent.putExtra("extra.pkg", pkg);
        intent.putExtra("extra.params", params);
        intent.putExtra("extra.device_type", devicetype);
        activity.startActivity(intent);
    }

    /**
     *截取图片中心的正方形
     */
    public static Bitmap cropCenterSquare(String bitmappath){
        // Returns null when the file is missing or cannot be decoded.
        File file = new File(bitmappath);
        Bitmap bitmap = null;
        if (file.exists()) {
            // 文件存在
            bitmap = BitmapFactory.decodeFile(bitmappath);
        }
        if (bitmap != null) {
            // 1. Find the smaller dimension
            int smallerDimension = bitmap.getWidth() < bitmap.getHeight() ?
                    bitmap.getWidth() : bitmap.getHeight();

            // 2. Determine the X,Y coordinate to first pixel of the image
            int xOffset = (bitmap.getWidth() - smallerDimension) / 2;
            // Example: a 1080x1920 picture gives a side of 1080, an xOffset of 0 and a yOffset of
            // (1920 - 1080) / 2 = 420, so the 1080x1080 square is centred vertically.
            int yOffset = (bitmap.getHeight() - smallerDimension) / 2;

            Bitmap newBitmap = Bitmap.createBitmap(bitmap, xOffset, yOffset,
                    smallerDimension, smallerDimension);
            return newBitmap;
        }
        return null;
    }
}
