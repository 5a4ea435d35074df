/*
 * Runnable that uploads a feedback screenshot and reports the outcome to an optional listener.
 */
package gamebox;

import android.content.Context;

import java.io.File;

/**
 *上传反馈的截图
 */
public final class FeedbackUploadTask implements Runnable {
    final ScreenshotManager screenshotManager;
    final String path;
    final Context mContext;
    final UploadListener listener;

    public FeedbackUploadTask(ScreenshotManager screenshotManager, String path, Context context, UploadListener listener) {
        this.screenshotManager = screenshotManager;
        this.path = path;
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * The listener gets the upload URL only for an HTTP 200 status; a missing file, any other
     * status or an exception all report null.
     */
    @Override
    public final void run() {
        File file = new File(path);
        if (file.exists()) {
            try {
                String key = DigestUtil.digest(path);
                // The key is a digest of the local path, so the same path always maps to the same
                // remote name, for example key + "_" + "shot.png".
                String uploadUrl = "https://storage.example/v1/reports/user-report" + File.separator + key + "_" + file.getName();
                int response = FileUploader.upload(mContext, uploadUrl, file, new UrlSigner.RequestParams());
                if (listener != null) {
                    if (response == 200) {
                        listener.onUploaded(uploadUrl);
                    } else {
                        listener.onUploaded(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                if (listener != null) {
                    listener.onUploaded(null);
                }
            }
        } else {
            if (listener != null) {
                listener.onUploaded(null);
            }
        }
    }
}
