/*
 * Process-wide shared state for recording and sharing, created lazily with the application
 * context. It keeps the latest VideoInfo, a queue of video ids awaiting URL lookup, the share
 * type, weakly held image and thumbnail listeners, and a saveFailed flag that RecordController
 * reads to choose a failure message.
 */
package gamebox;

import android.content.Context;

import com.baidu.gamebox.manager.service.ImageShareService;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 录屏、录屏入口
 */

public class RecordManager {

    private static volatile RecordManager instance;
    public Context context;

    public VideoInfo lastVideoInfo;

    /**
     * Null until the first addVideoToQueue, so readers must check for null; LinkedBlockingQueue
     * lets ids be offered and polled from different threads.
     */
    public LinkedBlockingQueue<String> videoQueue;

    public int shareType;

    /**
     * Weak references, so the manager does not keep a listener alive; callers must hold their own
     * strong reference for callbacks to arrive.
     */
    WeakReference<VideoThumbListener> videoThumbListenerRef;

    WeakReference<UploadImageListener> uploadImageListenerRef;

    public ImageShareService.ShareResultListener emptyUploadListener = new ImageShareService.ShareResultListener() {
        @Override
        public void onShareResult(boolean isSuccess) {

        }
    };

    public boolean saveFailed = false;

    public interface UploadImageListener {
        void onImageUploaded(String imageUrl);
    }

    public interface VideoThumbListener {
        void onVideoThumbUploaded(String thumbUrl);
    }

    private RecordManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RecordManager getInstance(Context context) {
        if(instance == null) {
            synchronized (RecordManager.class) {
                if(instance == null) {
                    instance = new RecordManager(context);
                }
            }
        }
        return instance;
    }

    public final void addVideoToQueue(String id) {
        if (videoQueue == null) {
            videoQueue = new LinkedBlockingQueue<>();
        }
        videoQueue.offer(id);
        new StringBuilder("mVideoQueue current size: ").append(videoQueue.size());
    }

    public final void setVideoThumbListener(VideoThumbListener listener) {
        videoThumbListenerRef = new WeakReference<>(listener);
    }

    public final void setUploadImageListener(UploadImageListener listener) {
        uploadImageListenerRef = new WeakReference<>(listener);
    }

}
