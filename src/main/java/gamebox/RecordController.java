/*
 * Drives screen recording and capture and handles their results. Commands such as start capture
 * and upload image go out as encoded actions to the recorder service through PlaySdkManager.
 * Results arrive as string maps keyed by names like recordResult in the static handle*Result
 * methods, which show share dialogs or toasts, notify listeners held by RecordManager, or fetch
 * URLs through TaskExecutor. Recording state (the recording and stopping flags, the timer and the
 * timeout) lives on the single instance, while the static handlers share state only through
 * RecordManager.
 */
package gamebox;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.gamebox.R;
import com.baidu.gamebox.module.cloudphone.view.FloatMenuView;

import java.util.HashMap;
import java.util.Map;

public class RecordController {
    private static volatile RecordController instance;

    /**
     * Both flags are volatile so other threads see their latest values; stopRecording does nothing
     * unless recording is true and clears both on the way out.
     */
    public volatile boolean recording = false;
    public volatile boolean stopping = false;

    /**
     * Starts at RecordTimer.timeoutSeconds and is reset to it on every stop.
     */
    public long timeoutSeconds = RecordTimer.timeoutSeconds;
    public RecordTimer timer;
    public long startTime;

    public Toast toast;

    private RecordController() {
    }

    public static RecordController getInstance() {
        if(instance == null) {
            synchronized (RecordController.class) {
                if(instance == null) {
                    instance = new RecordController();
                }
            }
        }
        return instance;
    }

    /**
     * Order: restore the timeout, stop the timer (which reports elapsed time for callee and quits
     * its thread), send the stop command, then clear the flags. A second call returns at once
     * because recording is already false.
     */
    public final void stopRecording(final Context context, String callee) {
        if (!recording) {
            return;
        }
        timeoutSeconds = RecordTimer.timeoutSeconds;
        if (timer != null) {
            timer.stop(context, callee);
            timer = null;
        }
        RecorderControl.stopRecord();
        recording = false;
        stopping = false;
    }

    public static void handleRecordResult(final Activity activity, Map<String,String> map, GameInfo gameInfo, FloatMenuView floatMenuView) {
        // Boolean.valueOf gives false for a missing or non-"true" value, so an absent key takes
        // the failure path.
        boolean recordResult = Boolean.valueOf(map.get("recordResult"));
        if(recordResult) {
            RecordManager.getInstance(activity).shareType = 0;
            // This new, empty VideoInfo is both lastVideoInfo and the dialog's shareInfo, so URLs
            // later written into lastVideoInfo by handleUploadVideoResult are seen through the
            // dialog's reference too.
            VideoInfo info = new VideoInfo();
            RecordManager.getInstance(activity).lastVideoInfo = info;

            // type 1: share of a recorded video
            RecordShareDialog recordShareDialog = new RecordShareDialog(activity,activity.getRequestedOrientation(),1,gameInfo.pkgName);
            recordShareDialog.shareInfo = info;
            recordShareDialog.videoInfo = floatMenuView;
            recordShareDialog.show();

        } else {
            // resultCode is parsed with Integer.valueOf, so a missing or non-numeric code throws
            // NumberFormatException before the toast is shown; the same holds in the other failure
            // branches.
            int resultCode = Integer.valueOf(map.get("resultCode"));
            ToastUtil2.makeToastFromRes(activity,R.string.gb_video_record_failed, Toast.LENGTH_SHORT);
        }
    }

    public static void handleCaptureResult(final Activity activity, Map<String,String> map, GameInfo gameInfo, FloatMenuView floatMenuView) {
        boolean captureResult = Boolean.valueOf(map.get("captureResult"));
        if(captureResult) {
            // type 2: share of a captured image
            RecordShareDialog recordShareDialog = new RecordShareDialog(activity,activity.getRequestedOrientation(),2,gameInfo.pkgName);
            recordShareDialog.videoInfo = floatMenuView;
            recordShareDialog.show();
        } else {
            int resultCode = Integer.valueOf(map.get("resultCode"));
            ToastUtil2.makeToastFromRes(activity,R.string.gb_capture_image_failed, Toast.LENGTH_SHORT);
        }
    }

    public static void handleUploadVideoResult(final Context context, Map<String,String> map) {
        boolean uploadVideoResult = Boolean.valueOf(map.get("uploadVideoResult"));
        if(uploadVideoResult) {
            final RecordManager manager = RecordManager.getInstance(context);
            if(manager.videoQueue != null) {
                // Ids are consumed first in, first out; poll returns null on an empty queue, which
                // TextUtils.isEmpty treats as empty, so no fetch is started.
                final String vid = manager.videoQueue.poll();
                new StringBuilder("getVideoById mVideoQueue current size: ").append(manager.videoQueue.size());
                if (!TextUtils.isEmpty(vid)) {
                    final Context appContext = manager.context;
                    // Writes the URLs only while vid still equals lastVideoInfo.vid, so a result
                    // for an older record cannot land on a newer one; the callback receives the
                    // cover URL first, then the video URL.
                    final RecordCallbacks.VideoUrlCallback callback = new RecordCallbacks.VideoUrlCallback() {
                        @Override
                        public void onVideoUrl(String coverUrl, String videoUrl) {
                            new StringBuilder("getVideoById coverURL: ").append(coverUrl).append(", videoURL: ").append(coverUrl);
                            if (manager.lastVideoInfo != null) {
                                // only fill in the urls of the video that is still the latest one
                                if (vid.equals(manager.lastVideoInfo.vid)) {
                                    manager.lastVideoInfo.videoUrl = videoUrl;
                                    manager.lastVideoInfo.coverUrl = coverUrl;
                                }
                                new StringBuilder("getVideoById mLastVideoInfo: ").append(manager.lastVideoInfo.toString());
                            }
                        }
                    };
                    // The fetch is submitted to TaskExecutor, and the callback is invoked from
                    // inside that task.
                    TaskExecutor.Holder.INSTANCE.execute(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String,String> result = RecordNetwork.fetchVideoUrls(appContext, vid);
                            if (result != null) {
                                if (callback != null) {
                                    String videoUrl = result.get("videoURL");
                                    String coverUrl = result.get("coverURL");
                                    callback.onVideoUrl(coverUrl, videoUrl);
                                    return;
                                }
                            } else {
                                // A failed fetch passes null for both URLs, which clears them on a
                                // matching latest record.
                                callback.onVideoUrl(null, null);
                            }
                        }
                    });
                }
            }
        } else {
            int resultCode = Integer.valueOf(map.get("resultCode"));
            ToastUtil2.makeToastFromRes(context,R.string.gb_video_recorder_share_failed, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Success needs a non-null url, which goes to the image listener; on failure the saveFailed
     * flag on RecordManager chooses between the save-failed and share-failed messages.
     */
    public static void handleUploadImageResult(final Context context, Map<String,String> map) {
        boolean result = Boolean.valueOf(map.get("uploadImageResult"));
        if(result) {
            String url = map.get("url");
            if(url != null) {
                RecordManager manager = RecordManager.getInstance(context);
                notifyImageListener(manager,url);
            }
        } else {
            int resultCode = Integer.valueOf(map.get("resultCode"));
            if(RecordManager.getInstance(context).saveFailed) {
                ToastUtil2.makeToastFromRes(context,R.string.gb_capture_image_save_failed, Toast.LENGTH_SHORT);
            } else {
                ToastUtil2.makeToastFromRes(context,R.string.gb_capture_image_share_failed, Toast.LENGTH_SHORT);
            }
        }
    }

    public static void handleVideoThumbResult(final Context context, Map<String,String> map) {
        boolean result = Boolean.valueOf(map.get("videoThumbResult"));
        if(result) {
            String url = map.get("url");
            if(url != null) {
                RecordManager manager = RecordManager.getInstance(context);
                notifyVideoThumbListener(manager,url);
            }
        } else {
            // A failed thumbnail upload shows no message; only resultCode is parsed.
            int resultCode = Integer.valueOf(map.get("resultCode"));
        }
    }

    /**
     * Sends the start-capture action with no parameters; nothing is returned here.
     */
    public static void startCapture() {
        String id = ActionMessage.encodeAction("com.baidu.recorder", CloudEventType.START_CAPTURE, null);
        PlaySdkManager.getInstance();
        PlaySdkManager.sendDeviceParams(id, ActionMessage.getServiceComponent("com.baidu.recorder"));
    }

    /**
     * Posts videoInfo's metadata in a TaskExecutor task. On success, if videoInfo has no videoUrl
     * yet, the recorder is first told to upload the file under the server id as vid, then
     * onSuccess gets the id and detail URL. A null result from RecordNetwork, which covers every
     * network or parse error, calls onFailed instead. callback may be null.
     */
    public static void uploadVideo(final Context context, final VideoInfo videoInfo, final RecordCallbacks.UploadCallback callback) {
        TaskExecutor.Holder.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String,String> result = RecordNetwork.uploadVideoInfo(context, videoInfo);
                if (result != null) {
                    String id = result.get("id");
                    String detailUrl = result.get("detailURL");
                    // the recorder still has to upload the video file itself
                    if (TextUtils.isEmpty(videoInfo.videoUrl)) {
                        Map<String,String> params = new HashMap<>();
                        params.put("vid", id);
                        String message = ActionMessage.encodeAction("com.baidu.recorder", CloudEventType.UPLOAD_VIDEO, params);
                        PlaySdkManager.getInstance();
                        PlaySdkManager.sendDeviceParams(message, ActionMessage.getServiceComponent("com.baidu.recorder"));
                    }
                    if (callback != null) {
                        callback.onSuccess(id, detailUrl);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    public static void uploadImage() {
        String id = ActionMessage.encodeAction("com.baidu.recorder", CloudEventType.UPLOAD_IMAGE, null);
        PlaySdkManager.getInstance();
        PlaySdkManager.sendDeviceParams(id, ActionMessage.getServiceComponent("com.baidu.recorder"));
    }

    /**
     * Listeners are held weakly, so when none was set or it has been collected the URL is dropped
     * without notice.
     */
    private static void notifyVideoThumbListener(final RecordManager manager, final String url) {
        if(url != null && manager.videoThumbListenerRef != null) {
            RecordManager.VideoThumbListener listener = manager.videoThumbListenerRef.get();
            if(listener != null) {
                listener.onVideoThumbUploaded(url);
            }
        }
    }

    private static void notifyImageListener(final RecordManager manager, final String url) {
        if(url != null && manager.uploadImageListenerRef != null) {
            RecordManager.UploadImageListener listener = manager.uploadImageListenerRef.get();
            if(listener != null) {
                listener.onImageUploaded(url);
            }
        }
    }


}
